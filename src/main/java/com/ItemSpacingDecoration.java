/*
 * Gives the item at layout position 0 a top inset of topOffset and leaves every other item's
 * offsets unchanged.
 */
package com;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts topOffset above the first item of a list, the list counterpart of GridSpacingDecoration.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public and mutable; a new value only affects offsets computed after it is set.
     */
    public int topOffset;

    public ItemSpacingDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = topOffset;
        }
    }
}
