/*
 * Adapts an Amazon interstitial ad to the Google mediation custom-event interstitial interface.
 * requestInterstitialAd keeps the listener, registers the app key from the params string and
 * starts loading. The inner listener forwards the loaded, failed and dismissed events to that
 * stored listener. showInterstitial depends on a prior request, because interstitialAd is only
 * created there.
 */
package com.ixredex.ads.admob;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class AmazonInterstitial implements CustomEventInterstitial {

    private CustomEventInterstitialListener listener;
    private InterstitialAd interstitialAd;

    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String params, MediationAdRequest request, Object customEventExtra) {
        Log.i("Ads", "AmazonInterstitial loading");

        this.listener = listener;

        AdRegistration.setAppKey(params);

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setListener(new InterstitialAdListener());
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitial() {
        Log.i("Ads", "AmazonInterstitial show");
        interstitialAd.showAd();
    }

    @Override
    public void destroy() {
    }

    /**
     * Inner, non-static class that reads the outer listener field; extending DefaultAdListener
     * means only these three events are forwarded and the rest keep the base behavior.
     */
    class InterstitialAdListener extends DefaultAdListener {

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            Log.i("Ads", "AmazonInterstitial loaded");
            // Unlike the banner, no view is returned; the ad is displayed later when mediation
            // calls showInterstitial.
            listener.onReceivedAd();
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            Log.i("Ads", "AmazonInterstitial failed: " +error.getMessage());
            listener.onFailedToReceiveAd();
        }

        @Override
        public void onAdDismissed(Ad ad) {
            listener.onDismissScreen();
        }
    }

}
