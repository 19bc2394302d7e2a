// Stand-in for AdMob's com.google.ads.AdRequest (not served): what an ad is asked with.
package com.google.ads;

public class AdRequest {
    private boolean childDirected;

    public AdRequest tagForChildDirectedTreatment(boolean childDirected) {
        this.childDirected = childDirected;
        return this;
    }

    @Override
    public String toString() {
        return "AdRequest(childDirected=" + childDirected + ")";
    }
}
