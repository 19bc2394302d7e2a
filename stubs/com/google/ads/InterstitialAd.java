// Stand-in for AdMob's com.google.ads.InterstitialAd (not served): loading makes it ready at once,
// showing is logged; nothing goes over the network.
package com.google.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String unitId;
    private boolean ready;

    public InterstitialAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdRequest request) {
        ready = true;
        Log.i("Ads", "interstitial " + unitId + " loaded for " + request);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        Log.i("Ads", "interstitial " + unitId + " shown");
    }
}
