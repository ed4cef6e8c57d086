package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's SliderAd (a closed SDK not served by Maven Central);
 * the app only keeps one in its ad wrapper.
 */
public interface SliderAd {
}
