// Stand-in for AdMob's com.google.ads.AdSize (not served): the sizes in dp and findBestSize.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize IAB_BANNER = new AdSize(468, 60);
    public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);
    public static final AdSize IAB_MRECT = new AdSize(300, 250);
    /** Full width, height chosen by the screen: no fixed size. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The largest of the options that fits inside this size, or null when none fits. */
    public AdSize findBestSize(AdSize... options) {
        AdSize best = null;
        for (AdSize option : options) {
            if (option.width <= width && option.height <= height
                    && (best == null || option.width * option.height > best.width * best.height))
                best = option;
        }
        return best;
    }
}
