// Stand-in for AdMob's custom event banner listener (not served), through which a banner reports.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onReceivedAd(View view);

    void onFailedToReceiveAd();

    void onClick();

    void onPresentScreen();

    void onDismissScreen();

    void onLeaveApplication();
}
