/*
 * Tests the library's Android helpers under Robolectric against a real Activity, which setUp
 * builds fresh for each test. It covers SocialMedia's share intents and follow dialog, how sharing
 * treats apps it leaves out, Device on a large screen, the US check from the network country,
 * product parsing, and GetPicture's cutting, scaling and EXIF turning. The test plays the other
 * apps itself: share apps and a camera are installed in the shadow package manager, and the
 * camera's file and result are written by hand.
 */
package com.ixredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixredex.app.Product;
import com.ixredex.app.SocialMedia;
import com.ixredex.game.tictactoe.R;
import com.ixredex.game.tictactoe.Utility.UserFromUSCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Installs an app of the given package that takes ACTION_SEND of the given type. */
	private void shareApp(String packageName, String type) throws Exception {
		// Each installed app gets one activity named after its package, with a default-category
		// ACTION_SEND filter for the given MIME type, so a send of that type resolves to it.
		ComponentName component = new ComponentName(packageName, packageName + ".Share");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType(type);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	@Test
	public void socialMediaSharesAndShowsTheFollowUsDialog() throws Exception {
		SocialMedia social = new SocialMedia(activity);
		social.shareIntent("Tic Tac Toe", "https://example.com/ttt");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The expected text is the two library strings around the title, then a newline and the
		// link, so it stays in step when either string resource changes.
		assertEquals(activity.getString(R.string.lib_share1) + " Tic Tac Toe, " + activity.getString(R.string.lib_share2)
				+ "\nhttps://example.com/ttt", share.getStringExtra(Intent.EXTRA_TEXT));

		social.followUs();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Walks the dialog's view tree: the content frame's first child holds the layout, whose
		// second child is the row of three image buttons.
		ViewGroup holder = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		Set<Integer> colours = new HashSet<>();
		for (int i = 0; i < 3; i++) {
			Bitmap image = ((BitmapDrawable) ((ImageButton) ((ViewGroup) holder.getChildAt(1)).getChildAt(i)).getDrawable()).getBitmap();
			// Samples each button's image at its centre; three different colours show that the
			// three buttons carry different images.
			colours.add(image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
		}
		assertEquals(3, colours.size());
		((ViewGroup) holder.getChildAt(1)).getChildAt(0).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, page.getAction());
		Intent facebook = page.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.facebook.com/exampleapps", facebook.getDataString());
	}

	@Test
	public void sharingLeavesOutExcludedAppsAndReportsWhenNoneIsLeft() throws Exception {
		SocialMedia social = new SocialMedia(activity);
		// When this is the only app that takes text, hasShareApp is expected to be false, and
		// shareIntent is expected to show an alert and start nothing.
		shareApp("com.sina.weibo", "text/plain");
		assertFalse(social.hasShareApp());
		social.shareIntent("Tic Tac Toe", "https://example.com/ttt", "Play");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		shareApp("com.facebook.katana", "text/plain");
		shareApp("com.example.mail", "text/plain");
		// With three apps installed, the chooser is expected to hold two targets, its EXTRA_INTENT
		// plus the initial intents, so one package is still left out.
		assertTrue(social.hasShareApp());
		social.shareIntent("Tic Tac Toe", "https://example.com/ttt", "Play");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		List<Intent> targets = new ArrayList<>();
		targets.add((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));
		for (Object extra : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))
			targets.add((Intent) extra);
		assertEquals(2, targets.size());
		for (Intent target : targets) {
			assertEquals("text/plain", target.getType());
			// Every target is text/plain. The first app installed here gets the bare link, and any
			// other target gets the message, a newline and the link.
			assertEquals(target.getPackage().equals("com.facebook.katana") ? "https://example.com/ttt"
					: "Play\nhttps://example.com/ttt", target.getStringExtra(Intent.EXTRA_TEXT));
		}

		File folder = activity.getCacheDir();
		// This overload takes a folder first and is expected to write the drawable there as a PNG
		// named after the title; only a non-empty file is checked.
		social.shareIntent(folder.getPath(), "Tic Tac Toe", R.drawable.picker_a, "Play");
		assertTrue(new File(folder, "Tic Tac Toe.png").length() > 0);
	}

	@Test
	@Config(qualifiers = "large")
	public void deviceAnswers() {
		// Under the large qualifier, isTablet is expected to be true, and density must equal the
		// display metrics exactly, with zero tolerance.
		assertTrue(Device.isTablet(activity));
		assertEquals(activity.getResources().getDisplayMetrics().density, Device.density(activity), 0);
		assertTrue(Device.supportsInternet(activity));
		assertFalse(Device.supportsMaps(activity));
		assertFalse(Device.supportsCalendar(activity));
	}

	@Test
	public void userFromUSFollowsTheNetworkCountry() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkCountryIso("us");
		assertTrue(UserFromUSCheck.isUserFromUS(activity));
		shadowOf(telephony).setNetworkCountryIso("de");
		assertFalse(UserFromUSCheck.isUserFromUS(activity));
		shadowOf(telephony).setNetworkCountryIso("");
		// An empty network country is expected to count as US, the same as "us".
		assertTrue(UserFromUSCheck.isUserFromUS(activity));
	}

	@Test
	public void productsComeFromTheServicesJson() {
		// Two products, one complete and one with only a productId; a missing field such as b's
		// title is expected to read as an empty string.
		Map<String, Product> products = Product.getProducts("[{\"productId\":\"a\",\"sku\":\"s\",\"type\":\"inapp\","
				+ "\"title\":\"A\",\"price\":\"0,99 €\",\"price_currency_code\":\"EUR\"},{\"productId\":\"b\"}]");
		assertEquals(2, products.size());
		assertEquals("a", products.get("a").getId());
		assertEquals("EUR", products.get("a").getCurrency());
		assertEquals("", products.get("b").getTitle());
		// One entry without a productId makes the whole parse return null instead of skipping that
		// entry.
		assertNull(Product.getProducts("[{\"productId\":\"a\"},{\"sku\":\"b\"}]"));
	}

	/**
	 * Set by the GetPicture listener; each check reads the most recent picture delivered.
	 */
	private Bitmap arrived;

	/**
	 * Writes a blank JPEG of the given size and then stamps the EXIF orientation tag, so turning
	 * can be tested without real photo content.
	 */
	private File picture(int width, int height, int orientation) throws Exception {
		File file = new File(activity.getCacheDir(), "source.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file;
	}

	/** The camera app's part: it writes the picture where it was asked to and returns. */
	private void camera(File source) throws Exception {
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Copies the source and replaces what the output path holds, because the same cache file
		// name is reused for every picture.
		Files.copy(source.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		GetPicture.onActivityResult(activity, capture.requestCode, Activity.RESULT_OK, null);
	}

	@Test
	public void getPictureCutsScalesTurnsAndTakesAPickedPicture() throws Exception {
		ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cameraApp);
		IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
		GetPicture.setListener(new GetPicture.OnPictureArrivedListener() {
			@Override
			public void onPictureArrived(Bitmap picture) {
				arrived = picture;
			}
		});

		GetPicture.takePicture(activity, 100, 40);
		// 400x300 asked for as 100x40 comes back at exactly 100x40, so the picture is cut to the
		// target shape as well as scaled.
		camera(picture(400, 300, ExifInterface.ORIENTATION_NORMAL));
		assertEquals(100, arrived.getWidth());
		assertEquals(40, arrived.getHeight());

		// With false as the fourth argument the picture keeps its shape: 400x300 fitted to 100
		// wide gives 100x75, not 100x100.
		GetPicture.takePicture(activity, 100, 100, false);
		camera(picture(400, 300, ExifInterface.ORIENTATION_NORMAL));
		assertEquals(100, arrived.getWidth());
		assertEquals(75, arrived.getHeight());

		GetPicture.takePicture(activity);
		// With no size given and a 90 degree tag, 40x30 comes back as 30x40, turned but not
		// scaled.
		camera(picture(40, 30, ExifInterface.ORIENTATION_ROTATE_90));
		assertEquals(30, arrived.getWidth());
		assertEquals(40, arrived.getHeight());

		// Cleared so that the pick check cannot pass on the picture from the camera before.
		arrived = null;
		GetPicture.selectPicture(activity, 20, 20);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A picked picture comes back as a file Uri in the result's data; 60x50 asked for as 20x20
		// again gives exactly 20x20.
		GetPicture.onActivityResult(activity, pick.requestCode, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture(60, 50, ExifInterface.ORIENTATION_NORMAL))));
		assertEquals(20, arrived.getWidth());
		assertEquals(20, arrived.getHeight());
	}
}
