// Stand-in for Amazon Mobile Ads' InterstitialAd (not served): shows nothing; a shown ad is
// dismissed at once, reported on the main thread.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        loaded = AdRegistration.load(this, listener);
        return loaded;
    }

    public boolean showAd() {
        if (!loaded)
            return false;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
