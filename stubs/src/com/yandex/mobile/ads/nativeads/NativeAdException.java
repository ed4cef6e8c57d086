package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdException (a closed SDK not served by Maven
 * Central): an ad could not be bound to its views.
 */
public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
