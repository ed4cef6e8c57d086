/*
 * Computes spacing for each item of a staggered grid in a RecyclerView. Items in the first row get
 * topOffset above them, and every other item gets the small gap. The first column gets the wide
 * side margin on the left, the last column gets it on the right, and every remaining edge gets the
 * small gap.
 */
package com;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adds outer and inner spacing around the items of a staggered grid
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int topOffset, sideOffset, gapOffset, spanCount;

    public GridSpacingDecoration(int topOffset, int spanCount) {
        this.topOffset = topOffset;
        // Side and gap sizes are fixed at 24 dp and 4 dp; only the top offset and span count come
        // from the caller.
        sideOffset = DeviceUtils.dpToPx(24);
        gapOffset = DeviceUtils.dpToPx(4);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean isTop = false;
        int position = parent.getChildLayoutPosition(view);
        // The span index is read from the staggered layout params, so this cast requires a
        // StaggeredGridLayoutManager.
        int span = ((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();

        // The first spanCount positions form the top row, e.g. positions 0 to 2 when spanCount is
        // 3, and they take topOffset instead of the gap.
        if(position < spanCount) {
            isTop = true;
            outRect.top = topOffset;
        }

        if(span == 0) { // first element
            outRect.left = sideOffset;
            if(!isTop) {
                outRect.top = gapOffset;
            }

            outRect.right = gapOffset;
            outRect.bottom = gapOffset;
        } else
        if((span == 1 && spanCount == 2) || (span == 2 && spanCount == 3)) { // last element
            outRect.right = sideOffset;

            if(!isTop) {
                outRect.top = gapOffset;
            }

            outRect.bottom = gapOffset;
            outRect.left = gapOffset;
        } else { // all other
            if(!isTop) {
                outRect.top = gapOffset;
            }
            outRect.left = gapOffset;
            outRect.bottom = gapOffset;
            outRect.right = gapOffset;
        }
    }
}
