/*
 * Integer arithmetic for the last element of a stepped range, built on a modulo whose result stays
 * between 0 and divisor minus one.
 */
package com;

public abstract class ProgressionMath {
    /**
     * Returns (start mod step − end mod step) mod step, the distance from end back to start modulo
     * step; the long version mirrors it.
     */
    public static final int getFirstIntInRange(int start, int end, int step) {
        return modInt(modInt(start, step) - modInt(end, step), step);
    }

    public static final long getFirstLongInRange(long start, long end, long step) {
        return modLong(modLong(start, step) - modLong(end, step), step);
    }

    /**
     * For step 4 from 1 to 10, 10 − ((10 − 1) mod 4) = 9; for step −4 from 10 to 1, 1 + 1 = 2. An
     * empty range returns end unchanged and a zero step throws; the long version follows the same
     * cases.
     */
    public static final int getLastIntInRange(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= getFirstIntInRange(end, start, step);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                end += getFirstIntInRange(start, end, -step);
            }
        }
        return end;
    }

    public static final long getLastLongInRange(long start, long end, long step) {
        if (step > 0L) {
            if (start < end) {
                end -= getFirstLongInRange(end, start, step);
            }
        } else {
            if (step >= 0L) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                end += getFirstLongInRange(start, end, -step);
            }
        }
        return end;
    }

    // Modulo that is never negative for a positive divisor
    public static final int modInt(int value, int other) {
        // Java gives −7 % 3 = −1, so 3 is added to give 2.
        int result = value % other;
        return result < 0 ? result + other : result;
    }

    public static final long modLong(long value, long other) {
        long result = value % other;
        return result < 0L ? result + other : result;
    }
}
