/*
 * All behaviour comes from NewsItemViewHolder; this subclass only forwards the view and the screen
 * mode.
 */
package com;

import android.view.View;

/**
 * Urgent-news card of the old news list (item_news_urgent_adapter): time and title.
 */
public class UrgentNewsViewHolder extends NewsItemViewHolder {

    public UrgentNewsViewHolder(View itemView, int screenMode) {
        super(itemView, screenMode);
    }
}
