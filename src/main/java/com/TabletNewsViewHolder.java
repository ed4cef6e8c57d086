/*
 * Adds nothing of its own: the item view and screen mode go straight to NewsItemViewHolder.
 */
package com;

import android.view.View;

/**
 * Article row of the old news list on phones (item_tablet_news_adapter): time, title and cover.
 */
public class TabletNewsViewHolder extends NewsItemViewHolder {

    public TabletNewsViewHolder(View itemView, int screenMode) {
        super(itemView, screenMode);
    }
}
