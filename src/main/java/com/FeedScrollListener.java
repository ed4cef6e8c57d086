/*
 * Turns RecyclerView scroll callbacks into NewsScrolled events. While the user drags, the first
 * qualifying move after each scroll-state change posts its dy at once. Reaching idle posts a
 * delayed event with dy set to 100.
 */
package com;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.event.feed.NewsScrolled;

public class FeedScrollListener extends RecyclerView.OnScrollListener {
    public boolean scrollHandled = false;
    public final NewsScrolled newsScrolled = new NewsScrolled();

    public int scrollState = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrollState = newState;
        scrollHandled = false;
        if(newState == RecyclerView.SCROLL_STATE_IDLE)
        {

            newsScrolled.setDy(100);
            newsScrolled.postDelayed(3000L);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }

        if (scrollHandled) {
            return;
        }

        // Drops only small upward moves: dy = -50 returns here, while dy = -80 or any dy of 0 or
        // more goes on to be posted.
        if (Math.abs(dy) < 70 && dy < 0) {
            return;
        }

        scrollHandled = true;
        newsScrolled.setDy(dy);
        newsScrolled.post();
    }
}
