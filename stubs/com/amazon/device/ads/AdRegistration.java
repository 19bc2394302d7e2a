// Stand-in for Amazon Mobile Ads' AdRegistration (not served): holds the app key. With no network,
// an ad loads when a key is set and fails when none is, reported on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRegistration {
    private static String appKey;

    public static void setAppKey(String key) {
        if (key == null || key.trim().isEmpty())
            throw new IllegalArgumentException("An app key is required");
        appKey = key;
    }

    static boolean load(final Ad ad, final AdListener listener) {
        final boolean keySet = appKey != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null)
                    return;
                if (keySet)
                    listener.onAdLoaded(ad, new AdProperties());
                else
                    listener.onAdFailedToLoad(ad, new AdError("No app key is set"));
            }
        });
        return keySet;
    }
}
