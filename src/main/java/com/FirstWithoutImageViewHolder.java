/*
 * Adds nothing of its own; the row view and screen mode go unchanged to NewsItemViewHolder's
 * constructor.
 */
package com;

import android.view.View;

/**
 * Lead row of the old news list for an article without a cover: time and title.
 */
public class FirstWithoutImageViewHolder extends NewsItemViewHolder {

    public FirstWithoutImageViewHolder(View itemView, int screenMode) {
        super(itemView, screenMode);
    }
}
