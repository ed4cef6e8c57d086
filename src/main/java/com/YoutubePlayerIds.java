/*
 * Holds one integer ID that is set in a static block, so it is not a compile-time constant.
 */
package com;

public abstract class YoutubePlayerIds {
    public static final int ayp_youtube_player;

    static {
        ayp_youtube_player = 2131886080;
    }
}
