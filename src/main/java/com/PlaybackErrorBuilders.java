/*
 * Creates a fresh PlaybackErrorEvent.Builder from Android media metrics, used for reporting
 * playback errors.
 */
package com;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorBuilders {
    public static PlaybackErrorEvent.Builder createPlaybackErrorBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
