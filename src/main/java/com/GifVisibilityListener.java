/*
 * A VisibilityListener that acts only when the view leaves the screen; onVisibleView does nothing.
 */
package com;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Stops a playing GIF of an article body and shows its preview once the view leaves the screen.
 */
public class GifVisibilityListener implements VisibilityListener {
    private final GifViewHolder holder;
    private final GifDrawable gifDrawable;

    public GifVisibilityListener(GifViewHolder holder, GifDrawable gifDrawable) {
        this.holder = holder;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void onVisibleView() {
    }

    @Override
    public void onInvisibleView() {
        // The preview is shown in every case, also when the GIF was not playing or the drawable is
        // null.
        holder.showPreview();
        // Toggled only while playing, so an off-screen GIF is never started.
        if (gifDrawable != null && gifDrawable.isPlaying()) {
            holder.changePlayingState();
        }
    }
}
