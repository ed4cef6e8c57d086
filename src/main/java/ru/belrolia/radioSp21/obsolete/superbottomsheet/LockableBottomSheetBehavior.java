/*
 * A bottom-sheet behavior that, while locked, stops drags and nested scrolls from reaching
 * BottomSheetBehavior. Callers toggle this with setLocked, and userLocked can force it to stay
 * locked. Touch and nested-scroll callbacks check the flag on every event, so a change takes
 * effect with the next event.
 */
package ru.belrolia.radioSp21.obsolete.superbottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Read by every touch and nested-scroll override; when true they skip the superclass handling.
     */
    public boolean locked = false;
    public boolean userLocked = false;

    public final void setUserLocked(boolean userLocked) {
        // Only stores the flag; locked itself does not change until the next setLocked call.
        this.userLocked = userLocked;
    }

    public LockableBottomSheetBehavior() {
    }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // While locked, every action returns false except ACTION_UP and ACTION_POINTER_UP, which
        // still reach the superclass.
        return locked
                && (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_POINTER_UP)
                ? false
                : super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Returning false while locked means the sheet consumes no touch events.
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        // While locked, none of the scroll is consumed, so the scrolling child keeps all of dy.
        if (!locked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        if (!locked) {
            super.onStopNestedScroll(coordinatorLayout, child, target);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning false while locked refuses the nested scroll, so the sheet gets no further
        // callbacks for it.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // Returning false while locked keeps a fling from moving the sheet.
        return !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * A user lock always wins: with userLocked set, the behavior is forced locked whatever is
     * passed in.
     */
    public final void setLocked(boolean locked) {
        if (userLocked) {
            locked = true;
        }
        // The comparison does nothing more than avoid rewriting an equal value.
        if (this.locked != locked) {
            this.locked = locked;
        }
    }

}
