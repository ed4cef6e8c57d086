package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's ClosableNativeAdEventListener (a closed SDK not served
 * by Maven Central): also told when the user closes the ad.
 */
public interface ClosableNativeAdEventListener extends NativeAdEventListener {
    void closeNativeAd();
}
