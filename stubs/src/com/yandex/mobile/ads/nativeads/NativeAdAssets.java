package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdAssets (a closed SDK not served by Maven
 * Central): whether an ad has a media part and an image, and the image's size.
 */
public interface NativeAdAssets {
    Object getMedia();

    NativeAdImage getImage();
}
