package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity (a closed Google jar, not on
 * Maven Central): a plain Activity to host YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
