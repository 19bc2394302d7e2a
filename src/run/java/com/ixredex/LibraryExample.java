/*
 * Goes through the library's public calls in one Robolectric run and prints each result instead of
 * asserting it. It covers sharing and the follow dialog, device queries, a picture from the
 * camera, the US check, product parsing, and the Amazon banner and interstitial adapters. Where a
 * call waits on another app, the run plays that app's part itself, so each such step keeps its
 * order: start the call, answer it, then read the result.
 */
package com.ixredex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ixredex.ads.admob.AmazonBanner;
import com.ixredex.ads.admob.AmazonInterstitial;
import com.ixredex.app.Product;
import com.ixredex.app.SocialMedia;
import com.ixredex.game.tictactoe.Utility.UserFromUSCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Calls the com.ixredex library as another app would, under Robolectric, and prints what each call
 * gives. The device's part: a camera app is installed and writes a 640x480 picture when asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {
	/**
	 * Prints one line as name, colon, result; the result goes through string concatenation, so
	 * null prints as null.
	 */
	private static void print(String what, Object result) {
		System.out.println(what + ": " + result);
	}

	@Test
	public void run() throws Exception {
		// setup() takes the activity through create, start and resume, so dialogs can show and the
		// intents it starts can be read back from its shadow.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		SocialMedia social = new SocialMedia(activity);
		social.shareIntent("Tic Tac Toe", "https://www.example.com");
		// getNextStartedActivity takes the started intent off the shadow's queue, so each intent
		// is read only once.
		Intent share = shadowOf(activity).getNextStartedActivity();
		print("SocialMedia.shareIntent", share.getAction() + " \"" + share.getStringExtra(Intent.EXTRA_TEXT) + "\"");
		print("SocialMedia.hasShareApp", social.hasShareApp());
		social.followUs();
		print("SocialMedia.followUs dialog showing", ShadowDialog.getLatestDialog().isShowing());

		print("Device.isTablet", Device.isTablet(activity));
		print("Device.density", Device.density(activity));
		print("Device.supportsInternet", Device.supportsInternet(activity));
		print("Device.supportsOpenGLES20", Device.supportsOpenGLES20(activity));
		print("Device.Locale_ROOT", "\"" + Device.Locale_ROOT + "\"");

		// Installs a capture activity with a default-category filter for ACTION_IMAGE_CAPTURE, so
		// a camera intent resolves on this device.
		ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
		IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
		// The listener is set through a static call before the result is handed back, so it is in
		// place when the picture arrives. The printed size shows how the 640x480 picture came out
		// for a 200x100 request.
		GetPicture.setListener(new GetPicture.OnPictureArrivedListener() {
			@Override
			public void onPictureArrived(Bitmap picture) {
				print("GetPicture.takePicture(200x100) arrived", picture.getWidth() + "x" + picture.getHeight());
			}
		});
		GetPicture.takePicture(activity, 200, 100);
		// The camera's part: it reads the output Uri that takePicture put in EXTRA_OUTPUT and
		// writes a JPEG to that path.
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = new FileOutputStream(output.getPath())) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Answers with the request code that takePicture started with, RESULT_OK and no data
		// Intent; the picture exists only as the file written above.
		GetPicture.onActivityResult(activity, asked.requestCode, Activity.RESULT_OK, null);

		print("UserFromUSCheck.isUserFromUS", UserFromUSCheck.isUserFromUS(activity));
		// The JSON array is keyed by productId, so the product is looked up by "23100076" and only
		// its title is printed.
		print("Product.getProducts", Product.getProducts(
				"[{\"productId\":\"23100076\",\"type\":\"inapp\",\"title\":\"6x6\",\"price\":\"0,99 €\"}]")
				.get("23100076").getTitle());

		// Calls the banner adapter as AdMob mediation would, with a listener, the activity, the
		// two strings, a BANNER size, an empty request and null extras. The size is printed from
		// the view's layout params, in pixels.
		new AmazonBanner().requestBannerAd(new CustomEventBannerListener() {
			public void onReceivedAd(View view) {
				print("AmazonBanner onReceivedAd", view.getLayoutParams().width + "x" + view.getLayoutParams().height + " px");
			}

			public void onFailedToReceiveAd() {
				print("AmazonBanner", "onFailedToReceiveAd");
			}

			public void onClick() {
			}

			public void onPresentScreen() {
			}

			public void onDismissScreen() {
			}

			public void onLeaveApplication() {
			}
		}, activity, "amazon", "example-app-key", AdSize.BANNER, new MediationAdRequest(), null);
		// Runs what is queued on the main looper, so that the adapter's callbacks can fire before
		// the run goes on.
		ShadowLooper.idleMainLooper();

		AmazonInterstitial interstitial = new AmazonInterstitial();
		interstitial.requestInterstitialAd(new CustomEventInterstitialListener() {
			public void onReceivedAd() {
				print("AmazonInterstitial", "onReceivedAd");
			}

			public void onFailedToReceiveAd() {
				print("AmazonInterstitial", "onFailedToReceiveAd");
			}

			public void onDismissScreen() {
				print("AmazonInterstitial", "onDismissScreen");
			}
		}, activity, "amazon", "example-app-key", new MediationAdRequest(), null);
		// The interstitial is shown only after its load has run on the looper, and idling once
		// more lets its dismissal be reported.
		ShadowLooper.idleMainLooper();
		interstitial.showInterstitial();
		ShadowLooper.idleMainLooper();
	}
}
