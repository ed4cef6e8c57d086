package com;

/**
 * Couples a long position with the canvas and transform used for drawing.
 */
public interface DrawTarget {
    void setPosition(long position);
    long getPosition();
    Canvas2 getCanvas();
    DrawTransform getTransform();
}
