/*
 * Reads a rectangle from an int array laid out as left, top, right, bottom at indices 0 to 3, with
 * a flag at index 4. drawPoints asks a DiagonalDrawer to draw one diagonal, taking its start point
 * and length from these accessors. Non-square rectangles also need the flag entry.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class RectDiagonals {

    public static final void drawPoints(int[] data, DiagonalDrawer diagonals) {
        Intrinsics.checkNotNullParameter(diagonals, "diagonals");
        // For a non-square rectangle, the length is the shorter side. With the flag set, the
        // diagonal starts at the top-left corner. Otherwise a tall rectangle such as 0,0,4,10
        // starts one row down at (0,1) with length 4, and a wide one starts one column right.
        if (isNotSquare(data)) {
            if (isFlagSet(data)) {
                diagonals.drawDiagonal(left(data), top(data), minSide(data));
            } else if (isTall(data)) {
                diagonals.drawDiagonal(left(data), top(data) + 1, minSide(data));
            } else {
                diagonals.drawDiagonal(left(data) + 1, top(data), minSide(data));
            }
        } else {
            // For a square, the diagonal starts at the top-left corner and its length is the
            // width.
            diagonals.drawDiagonal(left(data), top(data), right(data) - left(data));
        }
    }

    /**
     * Only rejects a null array; the same array is returned.
     */
    public static int[] validate(int[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    public static final int minSide(int[] data) {
        return Math.min(right(data) - left(data), bottom(data) - top(data));
    }

    public static final int right(int[] data) {
        return data[2];
    }

    public static final int bottom(int[] data) {
        return data[3];
    }

    public static final boolean isNotSquare(int[] data) {
        return bottom(data) - top(data) != right(data) - left(data);
    }

    public static final boolean isFlagSet(int[] data) {
        return data[4] != 0;
    }

    public static final int left(int[] data) {
        return data[0];
    }

    public static final int top(int[] data) {
        return data[1];
    }

    public static final boolean isTall(int[] data) {
        return bottom(data) - top(data) > right(data) - left(data);
    }
}
