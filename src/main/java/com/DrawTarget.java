/*
 * Interface for a target that holds a packed long position and exposes a Compose Canvas and
 * DrawTransform.
 */
package com;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawTransform;

public interface DrawTarget {
    void setPosition(long position);
    long getPosition();
    Canvas getCanvas();
    DrawTransform getTransform();
}
