// Stand-in for Amazon Mobile Ads' DefaultAdListener (not served): ignores every event.
package com.amazon.device.ads;

public class DefaultAdListener implements AdListener {
    public void onAdLoaded(Ad ad, AdProperties properties) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    public void onAdExpanded(Ad ad) {
    }

    public void onAdCollapsed(Ad ad) {
    }

    public void onAdDismissed(Ad ad) {
    }
}
