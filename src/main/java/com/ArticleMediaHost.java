package com;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Implemented by screens that host inline media playback and its preview.
 */
public interface ArticleMediaHost {
    MutableValueState getPlayer();
    MutableValueState getPreview();
    void initPlayer(
            final float pAspectRatio,
            final String pImageUrl,
            final DisplayImageOptions pOptions,
            final int pWidth,
            final int pHeight,
            final PlaybackListener pPlaybackListener
    );
    void pause();
    void resume();
    PlaybackListener getListener();

    boolean isPlaying();
}
