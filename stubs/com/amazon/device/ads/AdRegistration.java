// Stand-in for Amazon Mobile Ads' AdRegistration (not served): refuses an empty app key. With no
// network, every ad loads, reported on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRegistration {
    public static void setAppKey(String key) {
        if (key == null || key.trim().isEmpty())
            throw new IllegalArgumentException("An app key is required");
    }

    static boolean load(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onAdLoaded(ad, new AdProperties());
            }
        });
        return true;
    }
}
