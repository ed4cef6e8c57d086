/*
 * Gives static hooks for ad lifecycle events (shown, clicked, toggled, error, failed, started,
 * loaded and timing), each taking the ad request first. Every body here is empty, so a call has no
 * effect.
 */
package com;

import com.yandex.mobile.ads.impl.ac;
import com.yandex.mobile.ads.impl.yv;

public abstract class AdEventTracker {

    public static void onAdShown(ac adRequest, yv view, com.yandex.mobile.ads.impl.cn data) {
    }

    public static void onAdClicked(ac adRequest, com.yandex.mobile.ads.impl.ym adInfo) {
    }

    public static void onAdToggled(ac adRequest, boolean toggled) {
    }

    public static void onAdError(ac adRequest, Exception e) {
    }

    public static void onAdFailed(ac adRequest, Exception e) {
    }

    public static void onAdStarted(ac adRequest, long loadingStartTime) {
    }

    /**
     * Takes the duration as an int, alongside the start and end times as longs.
     */
    public static void onLoadTimed(ac adRequest, int loadDuration, long loadStartTime, long loadEndTime) {
    }

    public static void onAdLoaded(ac adRequest, com.yandex.mobile.ads.impl.ym adInfo) {
    }

    public static void onAdUrlLoaded(ac adRequest, String url) {
    }

    /**
     * Reports timing for a single URL, separate from the request-level timing hook above.
     */
    public static void onAdUrlTimed(ac adRequest, String url, long startTime, long endTime) {
    }
}
