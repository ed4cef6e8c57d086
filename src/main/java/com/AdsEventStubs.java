/*
 * Groups static no-op handlers for four ads-loader events: click, load error, playback-state
 * update and tap. Each takes the listener and the event data but has an empty body, so a call
 * neither notifies the listener nor changes any state.
 */
package com;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class AdsEventStubs {
    public static void onAdClicked(AdsLoader.EventListener eventListener) {
    }

    public static void onAdLoadError(
            AdsLoader.EventListener eventListener,
            AdsMediaSource.AdLoadException adLoadException,
            DataSpec dataSpec) {
    }

    public static void onAdPlaybackState(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {
    }

    public static void onAdTapped(AdsLoader.EventListener eventListener) {
    }
}
