/*
 * RecyclerView listener that reuses one FirstItemScrolled event, setting its visible percent and
 * posting it on each scroll.
 */
package com;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.event.feed.FirstItemScrolled;

/**
 * Posts FirstItemScrolled on every scroll with how much of the list's first item is still visible,
 * in percent; 0 once it has left the screen.
 */
public class ScrollTracker extends RecyclerView.OnScrollListener {
    public final FirstItemScrolled firstItemScrolled = new FirstItemScrolled();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View first = recyclerView.getChildAt(0);
        int percent = 0;
        // Only the adapter's first item counts; when another child sits at index 0, the first item
        // has left the screen and 0 is posted.
        if (first != null && recyclerView.getChildAdapterPosition(first) == 0 && first.getHeight() > 0) {
            // Integer math: a bottom of 133 on a 400-px item gives 33. A negative bottom gives 0,
            // and any value over 100 is capped below.
            percent = Math.max(0, first.getBottom()) * 100 / first.getHeight();
        }
        firstItemScrolled.setVisiblePercent(Math.min(percent, 100));
        firstItemScrolled.post();
    }
}
