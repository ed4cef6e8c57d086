/*
 * Spaces RecyclerView items: the first item gets the full margin as its first setMargins value,
 * the last item gets it as its second, and inner edges get half each, so two adjacent halves form
 * one full gap.
 */
package ru.belrolia.reader5.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HeadlineDecoration extends BaseDecoration {
    public static final int $stable = 0;

    private final int marginPx;

    /**
     * Integer division: a margin of 15 gives 7, so neighbouring items end up 14 apart rather than
     * 15.
     */
    private final int halfMarginPx;

    public HeadlineDecoration(int marginPx) {
        this.marginPx = marginPx;
        this.halfMarginPx = marginPx / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // A list with a single item matches this branch first, so that item never gets the
        // last-item margin.
        if (position == 0) {
            setMargins(view, marginPx, halfMarginPx, 0,0);
        } else if (position == state.getItemCount() - 1) {
            setMargins(view, halfMarginPx,  marginPx, 0,0);
        } else {
            setMargins(view, halfMarginPx,  halfMarginPx, 0,0);
        }
    }
}
