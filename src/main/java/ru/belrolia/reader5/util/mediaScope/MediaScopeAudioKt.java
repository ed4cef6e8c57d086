/*
 * Three static hooks for audio playback start, pause and stop; every body is empty, so calls have
 * no effect.
 */
package ru.belrolia.reader5.util.mediaScope;

public final class MediaScopeAudioKt {
    public static final void onAudioMediaScopePlaybackPause() {
    }

    public static final void onAudioMediaScopePlaybackStart(boolean isLivePlay) {
    }

    public static final void onAudioMediaScopePlaybackStop() {
    }
}
