/*
 * Contract for a media host that exposes Compose state for a player value and a preview bitmap.
 * Hosts are set up with an aspect ratio, image URL, loader options, size and playback listener,
 * and then paused, resumed and queried for playback.
 */
package com;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ImageBitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ArticleMediaHost {
    MutableState<Float> getPlayer();
    MutableState<ImageBitmap> getPreview();
    void initPlayer(
            final float pAspectRatio,
            final String pImageUrl,
            final DisplayImageOptions pOptions,
            final int pWidth,
            final int pHeight,
            final Function0<Unit> pPlaybackListener
    );
    void pause();
    void resume();
    Function0<Unit> getListener();

    boolean isPlaying();
}
