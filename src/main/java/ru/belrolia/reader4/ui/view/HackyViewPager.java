/*
 * ViewPager whose swiping can be locked. While swipeLocked is true it reports that it cannot
 * scroll horizontally and neither intercepts nor handles touches, so they reach its children.
 * Exceptions thrown by the superclass touch handling are printed and turned into false instead of
 * propagating.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    /**
     * Starts false, so paging works until setSwipeLocked(true) is called.
     */
    private boolean swipeLocked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The lock short-circuits before the superclass is consulted.
        return !swipeLocked && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // A locked pager never intercepts, leaving gestures to the child views.
            return !swipeLocked && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !swipeLocked && super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }
}
