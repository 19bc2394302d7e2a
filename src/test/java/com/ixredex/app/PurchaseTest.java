/*
 * Tests IShop's purchase path under Robolectric, with PaidTttApp as the application and a
 * PaidStore giving the billing answers. It covers buying through GoogleShopActivity, refreshing
 * owned items, refusing purchases that don't verify or name another package, counting copies by
 * order id, the locked .b file and its legacy layout, consuming, and listener calls. A shop reads
 * .b as soon as it is made, so tests that need a clean start delete .b first. Work the shop posts
 * runs only when Screen.idle() runs the looper.
 */
package com.ixredex.app;

import static com.ixredex.game.tictactoe.PaidStore.PURCHASED;
import static com.ixredex.game.tictactoe.PaidStore.REFUNDED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import com.ixredex.game.tictactoe.PaidStore;
import com.ixredex.game.tictactoe.PaidTttApp;
import com.ixredex.game.tictactoe.R;
import com.ixredex.game.tictactoe.Screen;
import com.ixredex.game.tictactoe.TestTttApp;
import com.ixredex.game.tictactoe.TttApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = PaidTttApp.class)
public class PurchaseTest {
	/**
	 * The product ids of the 6x6 board and of ad removal.
	 */
	private static final String SIX = TttApp.INAPP_ID_BOUGHT_SIX, ADS = TttApp.INAPP_ID_ADS_REMOVED;

	private TttApp app;

	@Before
	public void setUp() {
		app = TttApp.app;
	}

	/** A new IShop of the app's kind, served by the given store; it reads .b at once. */
	private IShop shop(PaidStore store) {
		((TestTttApp) app).serveStore(store);
		// The shop checks against PaidStore's public key, so purchases signed with PaidStore.sign
		// verify.
		return new IShop(app, "com.android.vending.billing", PaidStore.KEYS.getPublic().getEncoded());
	}

	private IShop refreshed(PaidStore store) {
		// Deleting .b first means the count comes only from the store's answer and not from what
		// an earlier shop saved.
		app.deleteFile(".b");
		IShop shop = shop(store);
		Screen.idle();
		return shop;
	}

	@Test
	public void aBoughtProductIsVerifiedCountedSavedAndUnlocksTheApp() throws Exception {
		// Lets the app's shop finish the work it posted at start before sell is called.
		Screen.idle();
		app.shop().sell(SIX);
		Screen.idle();
		// sell starts GoogleShopActivity instead of buying at once, and the buy IntentSender
		// travels in its extra "i".
		Intent buy = shadowOf(app).getNextStartedActivity();
		assertEquals(GoogleShopActivity.class.getName(), buy.getComponent().getClassName());
		GoogleShopActivity activity = Robolectric.buildActivity(GoogleShopActivity.class, buy).setup().get();
		assertTrue(buy.getParcelableExtra("i") instanceof IntentSender);

		String purchase = PaidStore.purchase(app.getPackageName(), SIX, "order-1", PURCHASED);
		// Plays Google Play's answer: response 0 with the purchase JSON and its signature. The
		// activity hands these to the shop and finishes.
		activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", PaidStore.sign(purchase)));
		assertTrue(activity.isFinishing());
		assertEquals(1, app.shop().sold(SIX));
		assertEquals("order-1", app.shop().getSoldItems(SIX).iterator().next().getOrderId());
		assertTrue(TttApp.INAPP_BOUGHT_SIX);
		assertEquals(1, app.getSharedPreferences(TttApp.SHARED_PREF_NAME, 0).getInt(SIX, 0));
		// A new shop with an empty key, under which nothing verifies, still counts the copy, so
		// the count comes from the saved file.
		assertEquals(1, new IShop(app, "com.android.vending.billing", new byte[0]).sold(SIX));
	}

	@Test
	public void aRefreshCountsVerifiedPurchasesAndTheAppDropsItsAds() {
		// Items the store already owns are counted on the first refresh; the screen then hides the
		// ad view and its remover and shows 6x6 at full alpha.
		PaidTttApp.store.own(ADS, "order-1", PURCHASED).own(SIX, "order-2", PURCHASED);
		Screen s = new Screen();
		assertEquals(1, app.shop().sold(ADS));
		assertTrue(TttApp.PAID && TttApp.INAPP_ADS_REMOVED && TttApp.INAPP_BOUGHT_SIX);
		assertEquals(View.GONE, s.view(R.id.adView).getVisibility());
		assertEquals(View.GONE, s.view(R.id.iv_adViewRemover).getVisibility());
		assertEquals(1f, s.view(R.id.main_fieldsize_6x6).getAlpha(), 0);
	}

	@Test
	public void aRefreshRefusesWhatDoesNotVerify() {
		PaidStore store = new PaidStore().own(SIX, "order-1", PURCHASED);
		// The signature covers the data plus one extra space, so it no longer matches and the
		// purchase is refused.
		store.signatures.set(0, PaidStore.sign(store.data.get(0) + " "));
		assertEquals(0, refreshed(store).sold(SIX));

		store = new PaidStore();
		// A purchase signed correctly but made for another package name is refused too.
		String other = PaidStore.purchase("com.example.other", SIX, "order-1", PURCHASED);
		store.items.add(SIX);
		store.data.add(other);
		store.signatures.add(PaidStore.sign(other));
		assertEquals(0, refreshed(store).sold(SIX));

		store = new PaidStore().own(SIX, "order-1", PURCHASED);
		// The item list names ADS while the data is for SIX; when they disagree, neither is
		// counted.
		store.items.set(0, ADS);
		IShop shop = refreshed(store);
		assertEquals(0, shop.sold(SIX) + shop.sold(ADS));

		store = new PaidStore().own(SIX, "order-1", PURCHASED);
		// A non-zero store response leaves the shop unavailable.
		store.response = 6;
		assertFalse(refreshed(store).available());
	}

	@Test
	public void orderIdsTellCopiesApartAndARefundRemovesOne() {
		// A repeated order id counts once: order-1 plus order-2 twice gives 2, and two copies
		// without an order id give 1.
		IShop shop = refreshed(new PaidStore().own(SIX, "order-1", PURCHASED).own(SIX, "order-2", PURCHASED)
				.own(SIX, "order-2", PURCHASED).own(ADS, null, PURCHASED).own(ADS, null, PURCHASED));
		assertEquals(2, shop.sold(SIX));
		assertEquals(1, shop.sold(ADS));

		((TestTttApp) app).serveStore(new PaidStore().own(SIX, "order-2", REFUNDED));
		// A null listener is added to run a new refresh, now with the store reporting order-2 as
		// refunded.
		shop.addShopListener(null);
		Screen.idle();
		assertEquals(1, shop.sold(SIX));
		assertEquals("order-1", shop.getSoldItems(SIX).iterator().next().getOrderId());
	}

	@Test
	public void purchasesAreStoredLockedAndALegacyFileStillReads() throws Exception {
		refreshed(new PaidStore().own(SIX, "order-1", PURCHASED));
		File saved = app.getFileStreamPath(".b");
		byte[] locked = Files.readAllBytes(saved.toPath());
		// The saved bytes must not show the legacy marker text in the clear, which shows the file
		// went through lock.
		assertFalse(new String(locked, "ISO-8859-1").contains("googleshop"));
		assertEquals(1, shop(new PaidStore()).sold(SIX));

		// Flipping one bit of the last byte breaks the GCM tag, so reading fails; the shop is then
		// unavailable and a .ba file exists.
		locked[locked.length - 1] ^= 1;
		Files.write(saved.toPath(), locked);
		IShop shop = shop(new PaidStore());
		assertFalse(shop.available());
		assertTrue(app.getFileStreamPath(".ba").exists());

		// The legacy layout written by hand: the marker, two ints, two order ids and the product
		// id. It is expected to read back as two ADS copies with empty receipts.
		try (DataOutputStream legacy = new DataOutputStream(app.openFileOutput(".b", 0))) {
			legacy.writeUTF("googleshop");
			legacy.writeInt(1);
			legacy.writeInt(2);
			legacy.writeUTF("order-1");
			legacy.writeUTF("order-2");
			legacy.writeUTF(ADS);
		}
		shop = shop(new PaidStore());
		assertEquals(2, shop.sold(ADS));
		assertEquals("", shop.getSoldItems(ADS).iterator().next().getReceipt());
	}

	@Test
	public void consumeSpendsTheTokenAndRemovesTheCopy() {
		PaidStore store = new PaidStore().own(SIX, "order-1", PURCHASED);
		IShop shop = refreshed(store);
		assertEquals(1, shop.sold(SIX));
		// consume is expected to send the store one token that starts with token- and the product
		// id, and to drop the copy once the looper has run.
		shop.consume(SIX);
		Screen.idle();
		assertEquals(1, store.consumed.size());
		assertTrue(store.consumed.get(0).startsWith("token-" + SIX));
		assertEquals(0, shop.sold(SIX));
	}

	@Test
	public void theShopRegistersProductsAndTellsItsListeners() {
		app.deleteFile(".b");
		IShop shop = shop(new PaidStore());
		assertFalse(shop.available());
		// Before any refresh, a product has no sold list at all: null, not empty.
		assertNull(shop.getSoldItems(SIX));
		shop.sell(SIX);
		// SIX twice, an empty id and ADS leave two products, so neither the duplicate nor the
		// empty id is registered.
		shop.add(false, SIX, null, null, null);
		shop.add(false, SIX, null, null, null);
		shop.add(false, "", null, null, null);
		shop.add(false, ADS, null, null, null);
		final List<Shop> told = new ArrayList<>();
		ShopListener listener = new ShopListener() {
			@Override
			public void shopRefresh(Shop s) {
				told.add(s);
			}
		};
		shop.addShopListener(listener);
		// A new listener is told once at once, and twice more by the time the looper has run.
		assertEquals(1, told.size());
		Screen.idle();
		assertTrue(shop.available());
		assertEquals(3, told.size());
		assertEquals(2, shop.getItems().size());
		assertEquals("inapp", shop.getItems().get(SIX).getType());
		// A sell made before the shop was available starts no buy activity.
		assertNull(shadowOf(app).getNextStartedActivity());
		shop.removeShopListener(listener);
		shop.addShopListener(null);
		Screen.idle();
		// The removed listener hears nothing from the refresh that the null listener started.
		assertEquals(3, told.size());
	}
}
