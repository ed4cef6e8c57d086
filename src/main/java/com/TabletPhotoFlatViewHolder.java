/*
 * Passes the item view and screen mode to NewsItemViewHolder and adds no members of its own.
 */
package com;

import android.view.View;

/**
 * Photobook row of the old news list (item_tablet_photo_flat_news_adapter): time, title and cover.
 */
public class TabletPhotoFlatViewHolder extends NewsItemViewHolder {

    public TabletPhotoFlatViewHolder(View itemView, int screenMode) {
        super(itemView, screenMode);
    }
}
