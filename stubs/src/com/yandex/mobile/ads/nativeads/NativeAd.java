package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's NativeAd (a closed SDK not served by Maven Central).
 * The stand-in loader never delivers one.
 */
public interface NativeAd {
    NativeAdAssets getAdAssets();

    NativeAdType getAdType();

    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;

    void setNativeAdEventListener(NativeAdEventListener listener);
}
