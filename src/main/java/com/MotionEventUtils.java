/*
 * Checks whether the source bits of a motion event include every bit of a given source mask.
 */
package com;

import android.view.MotionEvent;

public abstract class MotionEventUtils {
    public static boolean isFromSource(MotionEvent motionEvent, int source) {
        return (motionEvent.getSource() & source) == source;
    }
}
