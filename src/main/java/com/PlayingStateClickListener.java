/*
 * Click listener that asks the held GifViewHolder to toggle its playing state, doing nothing if it
 * was built with null.
 */
package com;

import android.view.View;

public class PlayingStateClickListener implements View.OnClickListener {
    public final GifViewHolder player;

    public PlayingStateClickListener(GifViewHolder player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player != null) {
            player.changePlayingState();
        }
    }
}
