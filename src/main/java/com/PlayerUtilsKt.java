/*
 * Chooses on load: true sends videoId and startSeconds to setTrackPitch, false sends them to
 * setTrackVolume, after Kotlin null checks on the receiver and videoId.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlayerUtilsKt {
    public static final void loadOrCueVideo(PlaybackControl receiver, boolean load, String videoId, float startSeconds) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$loadOrCueVideo");
        Intrinsics.checkParameterIsNotNull(videoId, "videoId");
        if (load) {
            receiver.setTrackPitch(videoId, startSeconds);
        } else {
            receiver.setTrackVolume(videoId, startSeconds);
        }
    }
}
