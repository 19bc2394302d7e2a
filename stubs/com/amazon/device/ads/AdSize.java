// Stand-in for Amazon Mobile Ads' AdSize (not served): fixed sizes in dp; SIZE_AUTO has none.
package com.amazon.device.ads;

public class AdSize {
    public static final AdSize SIZE_320x50 = new AdSize(320, 50);
    public static final AdSize SIZE_300x250 = new AdSize(300, 250);
    public static final AdSize SIZE_728x90 = new AdSize(728, 90);
    public static final AdSize SIZE_AUTO = new AdSize(0, 0);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return size(width);
    }

    public int getHeight() {
        return size(height);
    }

    private int size(int value) {
        if (this == SIZE_AUTO)
            throw new IllegalStateException("SIZE_AUTO has no fixed size");
        return value;
    }
}
