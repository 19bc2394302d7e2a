// Stand-in for Amazon Mobile Ads' AdLayout (not served): a banner view that says it is an ad.
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdLayout extends TextView implements Ad {
    private AdListener listener;

    public AdLayout(Activity activity, AdSize size) {
        super(activity);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Amazon ad");
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        return AdRegistration.load(this, listener);
    }

    public void destroy() {
        listener = null;
    }
}
