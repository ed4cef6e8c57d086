/*
 * Static no-op counterparts of Player.Listener callbacks. Each takes the listener as its first
 * argument, followed by that callback's parameters. Every body is empty, so a call neither
 * forwards to the listener nor reads any argument. The class is abstract and holds no state, so
 * nothing is shared between calls and the order of calls has no effect.
 */
package com;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Player.Listener 回调的空实现。
 */
public abstract class PlayerListenerDispatch {

    /**
     * The player and events are ignored, and the listener's own onEvents is not reached through
     * this method.
     */
    public static void onEvents(Player.Listener l, Player player, Player.Events events) {

    }

    /**
     * The timeline and reason are dropped, and no check is made that reason is a known value.
     */
    public static void onTimelineChanged(Player.Listener l, Timeline timeline, int reason) {
    }

    public static void onMediaItemTransition(Player.Listener l, MediaItem mediaItem, int reason) {

    }

    /**
     * Takes the track-group and track-selection arrays as a pair, and both are ignored.
     */
    public static void onTracksChanged(Player.Listener l, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public static void onIsLoadingChanged(Player.Listener l, boolean isLoading) {

    }

    public static void onPlaybackStateChanged(Player.Listener l, int playbackState) {

    }

    public static void onPlayWhenReadyChanged(Player.Listener l, boolean playWhenReady, int reason) {

    }

    public static void onRepeatModeChanged(Player.Listener l, int repeatMode) {

    }

    public static void onShuffleModeEnabledChanged(Player.Listener l, boolean shuffleModeEnabled) {

    }

    public static void onIsPlayingChanged(Player.Listener l, boolean isPlaying) {

    }

    /**
     * An error passed here is neither rethrown nor recorded, so it goes no further than this call.
     */
    public static void onPlayerError(Player.Listener l, ExoPlaybackException error) {
    }

    /**
     * Either PositionInfo may be null, because neither is dereferenced.
     */
    public static void onPositionDiscontinuity(Player.Listener l, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    public static void onVideoSizeChanged(Player.Listener l, VideoSize videoSize) {

    }

    public static void onAudioSessionIdChanged(Player.Listener l, int audioSessionId) {

    }

    public static void onMetadata(Player.Listener l, Metadata metadata) {
    }

    public static void onVolumeChanged(Player.Listener l, float volume) {

    }

    public static void onAudioAttributesChanged(Player.Listener l, AudioAttributes audioAttributes) {

    }

    /**
     * Takes only the listener, which is also unused, so even a null listener is accepted.
     */
    public static void onSeekProcessed(Player.Listener l) {

    }

    public static void onPlaybackSuppressionReasonChanged(Player.Listener l, int playbackSuppressionReason) {
    }

    /**
     * Width and height are not validated, so zero or negative sizes pass without effect.
     */
    public static void onSurfaceSizeChanged(Player.Listener l, int width, int height) {
    }

    public static void onRenderedFirstFrame(Player.Listener l) {
    }

    /**
     * The list is raw, so a list of any element type, or null, is accepted and ignored.
     */
    public static void onStaticMetadataChanged(Player.Listener l, List metadataList) {
    }

    public static void onAvailableCommandsChanged(Player.Listener l, Player.Commands availableCommands) {
    }

    public static void onMediaMetadataChanged(Player.Listener l, MediaMetadata mediaMetadata) {
    }

    public static void onPlaybackParametersChanged(Player.Listener l, PlaybackParameters playbackParameters) {
    }

    /**
     * Has the same shape as onCueListChanged, and neither passes the cues on.
     */
    public static void onCues(Player.Listener l, List cues) {
    }

    public static void onSkipSilenceEnabledChanged(Player.Listener l, boolean skipSilenceEnabled) {
    }

    public static void onDeviceVolumeChanged(Player.Listener l, int volume, boolean muted) {
    }

    public static void onDeviceInfoChanged(Player.Listener l, DeviceInfo deviceInfo) {
    }

    public static void onCueListChanged(Player.Listener l, List cues) {
    }

}
