/*
 * The real enum has more reasons, SUCCESS among them.
 */
package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (a closed Google jar,
 * not on Maven Central): the failure reasons the stand-in YouTubePlayerView reports.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    INVALID_KEY
}
