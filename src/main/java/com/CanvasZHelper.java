/*
 * Shared single instance that switches a canvas's Z support on or off from one boolean.
 */
package com;

import android.graphics.Canvas;

public final class CanvasZHelper {
    public final static CanvasZHelper INSTANCE = new CanvasZHelper();

    public void setZEnabled(Canvas canvas, boolean enabled) {
        if (enabled) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
