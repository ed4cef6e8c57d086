/*
 * Records a YouTube player's latest second, video id, playing flag and HTML5-player error. With
 * these, playOrCue can load or cue the same video at the saved second after that error.
 * requestPlay and cancelPlay set the flag passed to loadOrCueVideo.
 */
package com;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

public final class YouTubePlayerStateTracker extends YouTubePlayerListenerAdapter {

    public PlayerConstants.PlayerError error;

    public boolean isPlaying;

    public String videoId;

    public float currentSecond;

    public boolean playRequested;

    @Override
    public void onCurrentSecond(ControlledPlayer youTubePlayer, float second) {

        currentSecond = second;
    }

    @Override
    public void onError(ControlledPlayer youTubePlayer, PlayerConstants.PlayerError error) {

        // Only the HTML5 player error is recorded; other errors leave any earlier recorded error
        // in place.
        if (error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            this.error = error;
        }
    }

    @Override
    public void onStateChange(ControlledPlayer youTubePlayer, PlayerConstants.PlayerState state) {

        // States other than these three leave isPlaying unchanged.
        switch (state) {
            case PLAYING:
                isPlaying = true;
                break;
            case PAUSED:
            case ENDED:
                isPlaying = false;
                break;
        }
    }

    @Override
    public void onVideoId(ControlledPlayer youTubePlayer, String videoId) {

        this.videoId = videoId;
    }

    public final void requestPlay() {

        playRequested = true;
    }

    public final void cancelPlay() {

        playRequested = false;
    }

    /**
     * Acts only when a video id is known and an HTML5 error was recorded: a playing player goes
     * through loadOrCueVideo with playRequested, and a stopped one is cued at the saved second.
     */
    public final void playOrCue(ControlledPlayer youTubePlayer) {

        String videoId = this.videoId;
        if (videoId != null) {
            if (isPlaying && error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
                PlayerUtilsKt.loadOrCueVideo(youTubePlayer, playRequested, videoId, currentSecond);
            }
            else if (!isPlaying && error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
                youTubePlayer.cueVideo(videoId, currentSecond);
            }
        }
        // The error is cleared on every call, so repeat calls do nothing until another HTML5 error
        // arrives.
        error = null;
    }
}
