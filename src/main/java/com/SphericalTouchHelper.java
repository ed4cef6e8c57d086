/*
 * Provides a static touch hook that ignores both its listener and its event and always returns
 * false.
 */
package com;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public abstract class SphericalTouchHelper {
public static boolean onTouch(TouchTracker.Listener listener, MotionEvent event) {
    return false;
}
}
