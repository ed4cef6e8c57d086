/*
 * Turns touch events into drag and fling callbacks. A down starts a fresh VelocityTracker and
 * records the start point; moves become drags once travel passes the touch slop; an up after a
 * drag reports a fling when the faster axis reaches the minimum fling velocity. The move and up
 * paths call the listener without a null check, so it must be set first.
 */
package com;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class FlingGestureDetector implements uk.co.senab.photoview.gestures.GestureDetector {
    public uk.co.senab.photoview.gestures.OnGestureListener listener;
    public VelocityTracker velocityTracker;
    /**
     * True once the current gesture has moved past touchSlop; reset on each down event.
     */
    public boolean dragging;
    /**
     * Last position reported to the listener, or the down position until dragging starts.
     */
    public float lastX;
    public float lastY;
    public final float touchSlop;
    public final float minFlingVelocity;

    public abstract float getX(MotionEvent motionEvent);

    public abstract float getY(MotionEvent motionEvent);

    public FlingGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        // Both thresholds come from ViewConfiguration already scaled for the screen density.
        this.touchSlop = (float) configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float f = 0.0f;
        // Action codes 0 to 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
        switch (motionEvent.getAction()) {
            case 0:
                VelocityTracker velocityTrackerObtain = VelocityTracker.obtain();
                this.velocityTracker = velocityTrackerObtain;
                if (velocityTrackerObtain != null) {
                    velocityTrackerObtain.addMovement(motionEvent);
                } else {
                    uk.co.senab.photoview.log.LogManager.getLogger().w("CupcakeGestureDetector", "Velocity tracker is null");
                }
                this.lastX = getX(motionEvent);
                this.lastY = getY(motionEvent);
                this.dragging = false;
                break;
            case 1:
                if (this.dragging && this.velocityTracker != null) {
                    this.lastX = getX(motionEvent);
                    this.lastY = getY(motionEvent);
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // Velocity is in pixels per second because of the 1000 ms unit; for example x
                    // = -800 and y = 200 against a minimum of 50 gives 800, which fires a fling
                    // with the velocities negated to 800 and -200.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -xVelocity, -yVelocity);
                    }
                }
                // Recycled after every up, whether or not it flung, so the next down obtains a new
                // tracker.
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                float x = getX(motionEvent);
                float y = getY(motionEvent);
                float f2 = x - this.lastX;
                float f3 = y - this.lastY;
                if (!this.dragging) {
                    // Straight-line distance from the last point: a move of 6 and 8 pixels is 10,
                    // which starts dragging when the slop is 10 or less.
                    if (Math.sqrt((double) ((f2 * f2) + (f3 * f3))) >= ((double) this.touchSlop)) {
                        f = 1.0f;
                    }
                    this.dragging = f != 0.0f;
                }
                if (this.dragging) {
                    // Because lastX and lastY stay at the down point until dragging begins, the
                    // first delta includes all movement made under the slop.
                    this.listener.onDrag(f2, f3);
                    this.lastX = x;
                    this.lastY = y;
                    VelocityTracker velocityTracker2 = this.velocityTracker;
                    if (velocityTracker2 != null) {
                        velocityTracker2.addMovement(motionEvent);
                        break;
                    }
                }
                break;
            // A cancel releases the tracker without reporting a fling.
            case 3:
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean isDragging() {
        return this.dragging;
    }

    @Override
    public void setOnGestureListener(uk.co.senab.photoview.gestures.OnGestureListener flingListener) {
        this.listener = flingListener;
    }
}
