// Stand-in for AdMob's com.google.ads.AdView (not served): a plain box that says it is an ad;
// nothing goes over the network.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A grey box reading Advertisement; unlike AdMob's AdView, loadAd here only logs and fetches no
 * ad.
 */
public class AdView extends TextView {
    private final String unitId;

    public AdView(Context context, AdSize size, String unitId) {
        super(context);
        this.unitId = unitId;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                size.getWidth() > 0 ? (int) (size.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                size.getHeight() > 0 ? (int) (size.getHeight() * density) : ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Advertisement");
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner " + unitId + " loaded for " + request);
    }
}
