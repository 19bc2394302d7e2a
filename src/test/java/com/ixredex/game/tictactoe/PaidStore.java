/*
 * own builds each purchase's JSON with purchase, signs it with sign, and appends to three lists
 * that stay in step index for index. getPurchases hands those lists back with the code held in
 * response. KEYS is made once when the class loads, so every instance signs for the same public
 * key. Buying always returns a pending intent whose action names the SKU, and consuming only
 * records the token.
 */
package com.ixredex.game.tictactoe;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.PlayStoreStandIn;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

/**
 * A Play Store for tests alone: it reports the purchases given to own(), signed with a key pair
 * made here, sells every product and consumes every token. PaidTttApp gives the app its key.
 */
public class PaidStore extends PlayStoreStandIn {
	/**
	 * These are purchaseState values: 0 for a purchase, 2 for a refund.
	 */
	public static final int PURCHASED = 0, REFUNDED = 2;
	public static final KeyPair KEYS = keys();

	public final ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
	public final ArrayList<String> consumed = new ArrayList<>();
	/**
	 * Sent as getPurchases' RESPONSE_CODE; 0 means success in Play billing, and a test may set
	 * another value.
	 */
	public int response = 0;

	private static KeyPair keys() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			// 1024-bit RSA; the private half signs, and PaidTttApp gives the public half to the
			// app.
			generator.initialize(1024);
			return generator.generateKeyPair();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A purchase as Play reports it; orderId may be null. */
	public static String purchase(String packageName, String productId, String orderId, int state) {
		try {
			// Android's JSONObject drops a key whose value is null, so a null orderId leaves
			// orderId out. The token still reads "token-" + productId + "-null"; with "order-1" it
			// ends in "-order-1".
			return new JSONObject().put("packageName", packageName).put("productId", productId)
					.put("orderId", orderId).put("purchaseState", state)
					.put("purchaseToken", "token-" + productId + "-" + orderId).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String sign(String data) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(KEYS.getPrivate());
			// Signs with SHA1withRSA over the UTF-8 bytes, and encodes the result in Base64
			// without line breaks.
			signature.update(data.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reports a purchase of this app from now on. */
	public PaidStore own(String productId, String orderId, int state) {
		String purchase = purchase(RuntimeEnvironment.getApplication().getPackageName(), productId, orderId, state);
		items.add(productId);
		data.add(purchase);
		signatures.add(sign(purchase));
		return this;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", response);
		b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return b;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 0);
		b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
				new Intent("buy " + sku), PendingIntent.FLAG_IMMUTABLE));
		return b;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		// Every token is accepted with 0 and kept in consumed so tests can check it.
		consumed.add(purchaseToken);
		return 0;
	}
}
