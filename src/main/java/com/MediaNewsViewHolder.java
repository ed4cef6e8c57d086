/*
 * Reuses the news row as it is, so all binding, theming and click handling come from
 * NewsItemViewHolder.
 */
package com;

import android.view.View;

/**
 * Row of the infographics and caricature feeds (item_media_news_adapter): time, title and cover.
 */
public class MediaNewsViewHolder extends NewsItemViewHolder {

    public MediaNewsViewHolder(View itemView, int screenMode) {
        super(itemView, screenMode);
    }
}
