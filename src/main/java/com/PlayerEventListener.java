/*
 * A singleton ExoPlayer Player.Listener that forwards most callbacks to PlayerListenerDispatch,
 * passing itself first and the arguments unchanged. It handles two events itself. A player error
 * sets the shared MediaWrapperStorageDefault player state to 0. A state change to
 * Player.STATE_ENDED does the same and then seeks to the current broadcast. A few callbacks are
 * empty or only null-check their arguments. The older onPositionDiscontinuity, the three-argument
 * onTimelineChanged and the four-argument onVideoSizeChanged do not reach PlayerListenerDispatch.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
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
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault;

public final class PlayerEventListener implements Player.Listener {
    /**
     * The shared instance; the class keeps no per-player fields.
     */
    public static final PlayerEventListener instance = new PlayerEventListener();
    /**
     * Log tag used by both onPositionDiscontinuity overloads.
     */
    public static final String TAG = "ExoPlayerListener";

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // The forwarding pattern used by most callbacks: this listener plus the unchanged
        // arguments go to PlayerListenerDispatch.
        PlayerListenerDispatch.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        PlayerListenerDispatch.onAudioSessionIdChanged(this, i);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerListenerDispatch.onAvailableCommandsChanged(this, commands);
    }

    @Override
    public void onCues(List list) {
        PlayerListenerDispatch.onCues(this, list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerListenerDispatch.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean z) {
        PlayerListenerDispatch.onDeviceVolumeChanged(this, i, z);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        PlayerListenerDispatch.onEvents(this, player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean z) {
        PlayerListenerDispatch.onIsLoadingChanged(this, z);
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        PlayerListenerDispatch.onIsPlayingChanged(this, z);
    }

    /**
     * Left empty; loading changes are forwarded by onIsLoadingChanged instead.
     */
    @Override
    public void onLoadingChanged(boolean z) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerListenerDispatch.onMediaItemTransition(this, mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerListenerDispatch.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        PlayerListenerDispatch.onMetadata(this, metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerListenerDispatch.onPlayWhenReadyChanged(this, z, i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Only null-checks the argument; speed and pitch changes are otherwise ignored.
        Intrinsics.checkNotNullParameter(playbackParameters, "playbackParameters");
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        PlayerListenerDispatch.onPlaybackStateChanged(this, i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        PlayerListenerDispatch.onPlaybackSuppressionReasonChanged(this, i);
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        Intrinsics.checkNotNullParameter(exoPlaybackException, "error");
        // Any playback error sets the storage's player state to 0; the error itself is neither
        // inspected nor logged.
        MediaWrapperStorageDefault.Companion.getInstance().setPlayerState(0);
    }

    @Override
    public void onPlayerStateChanged(boolean z, int i) {
        // 3 is Player.STATE_READY and returns at once. States other than 3 and 4 fall through with
        // no action, and z is never read.
        if (3 == i) {
            return;
        }
        if (4 == i) {
            // Player.STATE_ENDED first resets the stored player state to 0 and then calls
            // seekToCurrentBroadcast, whatever the value of z.
            MediaWrapperStorageDefault.Companion companion = MediaWrapperStorageDefault.Companion;
            companion.getInstance().setPlayerState(0);
            companion.getInstance().seekToCurrentBroadcast();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // The older overload only logs the reason and forwards nothing.
        Log.d(TAG, "onPositionDiscontinuity " + reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Intrinsics.checkNotNullParameter(positionInfo, "oldPosition");
        Intrinsics.checkNotNullParameter(positionInfo2, "newPosition");
        // Forwards first, then logs the reason code.
        PlayerListenerDispatch.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
        Log.d(TAG, "onPositionDiscontinuity " + i);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerListenerDispatch.onRenderedFirstFrame(this);
    }

    /**
     * This callback and the seek-processed and shuffle-mode callbacks below do nothing.
     */
    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean z) {
        PlayerListenerDispatch.onSkipSilenceEnabledChanged(this, z);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        PlayerListenerDispatch.onStaticMetadataChanged(this, list);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i2) {
        PlayerListenerDispatch.onSurfaceSizeChanged(this, i, i2);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object obj, int i) {
        // This three-argument form goes to the interface's default, not PlayerListenerDispatch like
        // the two-argument form.
        Player.Listener.super.onTimelineChanged(timeline, obj, i);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        PlayerListenerDispatch.onTimelineChanged(this, timeline, i);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Track changes are only null-checked and never forwarded.
        Intrinsics.checkNotNullParameter(trackGroups, "trackGroups");
        Intrinsics.checkNotNullParameter(trackSelections, "trackSelections");
    }

    @Override
    public void onVideoSizeChanged(int i, int i2, int i3, float f) {
        // The older four-argument form (width, height, unapplied rotation degrees, pixel
        // width-height ratio) goes to VideoListenerNotifier, while the VideoSize form below goes
        // to PlayerListenerDispatch.
        VideoListenerNotifier.notifyPixelRatioChanged(this, i, i2, i3, f);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        PlayerListenerDispatch.onVideoSizeChanged(this, videoSize);
    }

    @Override
    public void onVolumeChanged(float f) {
        // Forwards the new player volume unchanged.
        PlayerListenerDispatch.onVolumeChanged(this, f);
    }
}
