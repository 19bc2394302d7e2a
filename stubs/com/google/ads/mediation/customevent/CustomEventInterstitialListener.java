// Stand-in for AdMob's custom event interstitial listener (not served), through which an
// interstitial reports.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onReceivedAd();

    void onFailedToReceiveAd();

    void onDismissScreen();
}
