/*
 * Gives only the outer ends of a RecyclerView list a margin: the first item gets marginPx as its
 * first setMargins value and the last item gets it as its second. Items in between get none, so
 * they sit flush against each other.
 */
package ru.belrolia.reader5.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TopStoriesDecoration extends BaseDecoration {
    public static final int $stable = 0;

    private final int marginPx;

    public TopStoriesDecoration(int marginPx) {
        this.marginPx = marginPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // With one item only this branch runs, so the last-item margin is never applied to it.
        if (position == 0) {
            setMargins(view, marginPx, 0, 0, 0);
        } else if (position == state.getItemCount() - 1) {
            setMargins(view, 0, marginPx, 0,0);
        } else {
            setMargins(view, 0, 0, 0,0);
        }
    }
}
