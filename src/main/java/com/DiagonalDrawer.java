/*
 * Callback type with a single method, called once for each diagonal drawn.
 */
package com;

/**
 * Receives each diagonal of RectDiagonals.drawPoints as start x, start y and length.
 */
public interface DiagonalDrawer {
    void drawDiagonal(int x, int y, int size);
}
