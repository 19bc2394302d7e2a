/*
 * Drives the two Amazon mediation adapters as AdMob would, and records every listener callback as
 * a word in one list so that the order of events can be asserted. The banner tests check which
 * Amazon size a requested AdSize gets and how the ad view's events map to AdMob callbacks, and the
 * interstitial test checks load, show and dismissal. Each request is followed by idling the main
 * looper, so that posted callbacks run before any check.
 */
package com.ixredex.ads.admob;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdError;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdaptersTest {
	/**
	 * These are instance fields, so JUnit's one instance per test gives each test a fresh activity
	 * and an empty event list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> events = new ArrayList<>();
	/**
	 * The last view handed to onReceivedAd, which bannerFor reads its layout params from.
	 */
	private View banner;

	/** AdMob's side: it records what the adapters report. */
	private final CustomEventBannerListener bannerListener = new CustomEventBannerListener() {
		public void onReceivedAd(View view) {
			banner = view;
			events.add("received");
		}

		public void onFailedToReceiveAd() {
			events.add("failed");
		}

		public void onClick() {
			events.add("click");
		}

		public void onPresentScreen() {
			events.add("present");
		}

		public void onDismissScreen() {
			events.add("dismiss");
		}

		public void onLeaveApplication() {
			events.add("leave");
		}
	};

	private final CustomEventInterstitialListener interstitialListener = new CustomEventInterstitialListener() {
		public void onReceivedAd() {
			events.add("received");
		}

		public void onFailedToReceiveAd() {
			events.add("failed");
		}

		public void onDismissScreen() {
			events.add("dismiss");
		}
	};

	private ViewGroup.LayoutParams bannerFor(AdSize size) {
		AmazonBanner adapter = new AmazonBanner();
		adapter.requestBannerAd(bannerListener, activity, "amazon", "app-key", size, new MediationAdRequest(), null);
		ShadowLooper.idleMainLooper();
		// Needs a received ad: after a failed request, banner stays null or still holds an earlier
		// view.
		return banner.getLayoutParams();
	}

	@Test
	public void theBannerLoadsAtTheBestAmazonSizeAndForwardsItsEvents() {
		float d = activity.getResources().getDisplayMetrics().density;
		// Sizes come back in pixels, the chosen Amazon size times density. 800x100 gets 728 wide,
		// 400x300 gets 250 high and IAB_BANNER 50 high, while 100x20, smaller than any of these,
		// fills its parent's width.
		assertEquals((int) (728 * d), bannerFor(new AdSize(800, 100)).width);
		assertEquals((int) (250 * d), bannerFor(new AdSize(400, 300)).height);
		assertEquals((int) (50 * d), bannerFor(AdSize.IAB_BANNER).height);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bannerFor(new AdSize(100, 20)).width);

		AmazonBanner adapter = new AmazonBanner();
		adapter.requestBannerAd(bannerListener, activity, "amazon", "app-key", AdSize.BANNER, new MediationAdRequest(), null);
		ShadowLooper.idleMainLooper();
		// The load events are cleared, so only the events of the steps below are compared.
		events.clear();
		banner.performClick();
		adapter.onAdExpanded(null);
		adapter.onAdCollapsed(null);
		adapter.onAdFailedToLoad(null, new AdError("no fill"));
		// A click is expected to report click, present and leave; expanding reports present,
		// collapsing reports dismiss, and a load error reports failed.
		assertEquals(List.of("click", "present", "leave", "present", "dismiss", "failed"), events);
		adapter.destroy();
	}

	@Test
	public void aRefusedAppKeyEndsTheBannerRequest() {
		// An empty app key is expected to end the request with a single failed event and no
		// received.
		new AmazonBanner().requestBannerAd(bannerListener, activity, "amazon", "", AdSize.BANNER, new MediationAdRequest(), null);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("failed"), events);
	}

	@Test
	public void theInterstitialLoadsShowsAndReportsItsDismissal() {
		AmazonInterstitial adapter = new AmazonInterstitial();
		adapter.requestInterstitialAd(interstitialListener, activity, "amazon", "app-key", new MediationAdRequest(), null);
		ShadowLooper.idleMainLooper();
		adapter.showInterstitial();
		ShadowLooper.idleMainLooper();
		// Loading reports received, and showing then reports dismiss once the looper has run.
		assertEquals(List.of("received", "dismiss"), events);
		adapter.destroy();
	}
}
