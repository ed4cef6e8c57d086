package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (a closed Google jar, not on
 * Maven Central). The real view plays through the YouTube app's service with a developer key;
 * neither can be had here, so initialize always reports a failure: INVALID_KEY for an empty key,
 * else SERVICE_MISSING.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The failure is reported at once inside initialize, while the real view answers later,
        // after reaching the YouTube service.
        listener.onInitializationFailure(this, TextUtils.isEmpty(developerKey)
                ? YouTubeInitializationResult.INVALID_KEY
                : YouTubeInitializationResult.SERVICE_MISSING);
    }
}
