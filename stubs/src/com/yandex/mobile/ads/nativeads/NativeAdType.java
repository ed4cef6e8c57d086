package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdType (a closed SDK not served by Maven Central).
 */
public enum NativeAdType {
    CONTENT, APP_INSTALL, MEDIA
}
