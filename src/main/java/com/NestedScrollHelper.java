/*
 * Records nested-scroll axes separately for type 1 and for every other type, which counts as
 * touch, and reports their bitwise union. The ViewGroup given to the constructor is not kept.
 */
package com;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollHelper {
    public int touchScrollAxes;
    public int nonTouchScrollAxes;

    public NestedScrollHelper(ViewGroup viewGroup) {
    }

    public int getScrollAxes() {
        // Example: touch axes 2 and non-touch axes 1 give 3.
        return touchScrollAxes | nonTouchScrollAxes;
    }

    public void onScrollAccepted(View child, View target, int axes) {
        setScrollAxes(child, target, axes, 0);
    }

    public void setScrollAxes(View child, View target, int axes, int type) {
        if (type == 1) {
            nonTouchScrollAxes = axes;
        } else {
            touchScrollAxes = axes;
        }
    }

    public void onScrollStopped(View target) {
        resetScrollAxes(target, 0);
    }

    public void resetScrollAxes(View target, int type) {
        if (type == 1) {
            nonTouchScrollAxes = 0;
        } else {
            touchScrollAxes = 0;
        }
    }
}
