/*
 * Adapts an Amazon banner ad to the Google mediation custom-event banner interface.
 * requestBannerAd narrows the requested size, maps it to an Amazon size, registers the app key
 * passed in the mediation params string, sizes the view in pixels and starts the load. The class
 * is also the Amazon listener, so load results and expand or collapse events go back to the
 * mediation listener kept in a field. destroy depends on requestBannerAd having run first, since
 * adView is only created there.
 */
package com.ixredex.ads.admob;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class AmazonBanner implements CustomEventBanner, AdListener {

    private CustomEventBannerListener listener;
    private AdLayout adView;

    @Override
    public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity,
                                String label, String params, AdSize adSize, MediationAdRequest request, Object customEventExtra)
    {
        Log.i("Ads", "AmazonBanner loading");

        // Screen density turns the Amazon size's dimensions into pixels: 320x50 at density 2.0
        // gives layout params of 640x100.
        float d = activity.getResources().getDisplayMetrics().density;
        // Narrows the request to one of the four Google sizes that convert maps to a fixed Amazon
        // size.
        adSize = adSize.findBestSize(AdSize.BANNER, AdSize.IAB_BANNER, AdSize.IAB_LEADERBOARD, AdSize.IAB_MRECT);

        this.listener = listener;
        this.adView = new AdLayout(activity, convert(adSize));
        // The listener is attached before loadAd runs, so the load result reaches this instance.
        this.adView.setListener(this);

        // On failure the request ends here, with no load, and the listener is told it failed.
        try { AdRegistration.setAppKey(params); }
        catch (Exception ex) { Log.e("Ads", "Exception thrown: " +ex.toString()); listener.onFailedToReceiveAd(); return; }

        try {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    (int) (convert(adSize).getWidth()*d), (int) (convert(adSize).getHeight()*d));
            this.adView.setLayoutParams(lp);
        }
        catch (Exception ex) {
            // If reading the width or height throws, the view falls back to filling its parent
            // instead of aborting the request.
            Log.w("Ads", "Amazon couldn't get banner size");
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.adView.setLayoutParams(lp);
        }
        this.adView.loadAd();
        // A click on the view is reported to mediation as a click, then a presented screen, then
        // leaving the app, in that order.
        this.adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmazonBanner.this.listener.onClick();
                AmazonBanner.this.listener.onPresentScreen();
                AmazonBanner.this.listener.onLeaveApplication();
            }
        });
    }

    /**
     * Matches by reference (==), so only the static Google constants match; BANNER and IAB_BANNER
     * both become 320x50, and any other size becomes SIZE_AUTO.
     */
    private com.amazon.device.ads.AdSize convert(AdSize size) {
        if (size == AdSize.IAB_BANNER || size == AdSize.BANNER) { return com.amazon.device.ads.AdSize.SIZE_320x50; }
        else if (size == AdSize.IAB_LEADERBOARD) {return com.amazon.device.ads.AdSize.SIZE_728x90; }
        else if (size == AdSize.IAB_MRECT) {return com.amazon.device.ads.AdSize.SIZE_300x250; }
        return com.amazon.device.ads.AdSize.SIZE_AUTO;
    }

    //region AdListener
    @Override
    public void onAdLoaded(Ad ad, AdProperties properties) {
        Log.i("Ads", "AmazonBanner loaded");
        // The AdLayout itself is handed to mediation as the view to display.
        listener.onReceivedAd(adView);
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {
        Log.i("Ads", "AmazonBanner failed: " +error.getMessage());
        listener.onFailedToReceiveAd();
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        // Both collapse and dismiss are reported as onDismissScreen, mirroring expand as
        // onPresentScreen.
        listener.onDismissScreen();
    }

    @Override
    public void onAdDismissed(Ad ad) {
        listener.onDismissScreen();
    }

    @Override
    public void onAdExpanded(Ad ad) {
        listener.onPresentScreen();
    }
    //endregion

    @Override
    public void destroy() {
        adView.destroy();
    }
}
