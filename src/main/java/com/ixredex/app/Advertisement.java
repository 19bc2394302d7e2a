package com.ixredex.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * An AdMob ad: in a layout or made with a Context, it shows a banner inside itself, or loads an
 * interstitial that fullscreen() shows.
 */
public class Advertisement extends FrameLayout {

	/**
	 * UNKNOWN shows a smart banner, INTERSTITIAL loads a full screen ad.
	 */
	public enum AdSize {
		UNKNOWN, INTERSTITIAL
	}

	private boolean coppa;
	private InterstitialAd interstitial;

	public Advertisement(Context context) {
		super(context);
	}

	public Advertisement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Marks the ad requests made from now on as directed at children.
	 */
	public void setCoppa(boolean coppa) {
		this.coppa = coppa;
	}

	/**
	 * Loads an ad of the given AdMob unit: a banner shown in this view, or an interstitial.
	 */
	public void setAdmobId(String unitId, AdSize size) {
		if (size == AdSize.INTERSTITIAL) {
			interstitial = new InterstitialAd(getContext(), unitId);
			interstitial.loadAd(request());
		} else {
			AdView banner = new AdView(getContext(), com.google.ads.AdSize.SMART_BANNER, unitId);
			removeAllViews();
			addView(banner);
			banner.loadAd(request());
		}
	}

	/**
	 * Shows the loaded interstitial, then loads the next one.
	 */
	public void fullscreen() {
		if (interstitial.isReady())
			interstitial.show();
		interstitial.loadAd(request());
	}

	private AdRequest request() {
		return new AdRequest().tagForChildDirectedTreatment(coppa);
	}
}
