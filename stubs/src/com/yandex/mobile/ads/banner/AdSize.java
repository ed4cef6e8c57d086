package com.yandex.mobile.ads.banner;

/**
 * Stand-in for the Yandex Mobile Ads SDK's banner AdSize (a closed SDK not served by Maven
 * Central): a banner's width and height in dp.
 */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize flexibleSize(int width, int height) {
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
