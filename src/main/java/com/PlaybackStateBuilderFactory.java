/*
 * Returns a fresh platform playback-state event builder on every call.
 */
package com;

import android.media.metrics.PlaybackStateEvent;

public abstract class PlaybackStateBuilderFactory {
    public static PlaybackStateEvent.Builder createPlaybackStateBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
