/*
 * Tracks which touch pointer is active during a gesture, so the base detector reads coordinates
 * from one finger. onTouchEvent updates activePointerId on down, up, cancel and pointer-up
 * actions. It then resolves activePointerIndex before passing the event to the superclass.
 * getActiveX and getActiveY read through that index and fall back to the primary pointer if the
 * indexed read throws.
 */
package com;

import android.content.Context;
import android.view.MotionEvent;

public abstract class ActivePointerTracker extends BaseGestureDetector {
    /**
     * -1 means no pointer is down; it is set on DOWN and cleared on UP or CANCEL.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public ActivePointerTracker(Context context) {
        super(context);
    }

    @Override
    public float getActiveX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = MotionEventHelper.getPointerIndex(event.getAction());
                int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // When the active finger lifts, another pointer takes over: index 1 if index 0
                    // lifted, otherwise index 0. The last touch point is reset to the new finger
                    // so movement does not jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, id 0 is looked up instead. findPointerIndex returns -1 when the
        // id is not in the event.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        try {
            handled = super.onTouchEvent(event);
        } catch (IllegalArgumentException ignored) {
            // Invalid pointer data: treat the event as consumed.
            handled = true;
        }

        return handled;
    }
}
