package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdImage (a closed SDK not served by Maven
 * Central): the size of an ad's image.
 */
public interface NativeAdImage {
    int getWidth();

    int getHeight();
}
