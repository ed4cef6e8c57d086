package com.yandex.mobile.ads.common;

/**
 * Stand-in for the Yandex Mobile Ads SDK's MobileAds (a closed SDK not served by Maven Central).
 * The app only names the class to look its version up by reflection; this one has no version.
 */
public final class MobileAds {
}
