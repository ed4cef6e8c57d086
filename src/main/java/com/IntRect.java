/*
 * Holds an immutable integer rectangle given by its left, top, right and bottom edges, plus a
 * shared all-zero instance. Edge order is never checked.
 */
package com;

public class IntRect {
    public static final IntRect ZERO = new IntRect(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public IntRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
