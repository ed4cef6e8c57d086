/*
 * Replaces the default smooth scroll of a LinearLayoutManager with a slower one whose speed
 * depends on screen density. smoothScrollToPosition lets the superclass start its own scroller,
 * then starts a custom LinearSmoothScroller for the same position, which takes over.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {

    /**
     * Kept because each new LinearSmoothScroller built in smoothScrollToPosition needs a Context.
     */
    Context context;

    public SmoothLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(context) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Points toward the target, so targets above the current position are scrolled up to.
                return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                // Shortens the closing deceleration relative to the scroll time. For example, a
                // scroll that takes 1042 ms gives ceil(1042 / 1.3) = 802 ms.
                return (int) Math.ceil(calculateTimeForScrolling(dx) / 1.3);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 5000 / 480 ≈ 10.42 at 480 dpi, so 100 px take about 1042
                // ms, and lower densities scroll slower still.
                return 5000f / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        // Starting this scroller stops the one the superclass call began, because RecyclerView
        // stops a running smooth scroller when another is started.
        startSmoothScroll(linearSmoothScroller);
    }
}
