/*
 * Makes the activity its own YouTubePlayer.OnInitializedListener and has each subclass name the
 * YouTubePlayer.Provider it uses.
 */
package com;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Base of the YouTube player activity: it hosts the player view and receives the outcome of the
 * player's initialization.
 */
public abstract class BaseYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
