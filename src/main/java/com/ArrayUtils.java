/*
 * Static helpers for primitive arrays: a size that rounds a byte count up to a power of two minus
 * 12, binary searches over a sorted prefix that return an index or an encoded insertion point, and
 * an equality check that accepts null.
 */
package com;

public abstract class ArrayUtils {

    public static final int[] EMPTY_INTS = new int[0];

    public static final long[] EMPTY_LONGS = new long[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Returns the smallest 2^k - 12, for k from 4 to 31, that is at least i, and otherwise returns
     * i; for example, 20 gives 20, 21 gives 52, and anything up to 4 gives 4.
     */
    public static int idealByteArraySize(int i) {
        for (int i2 = 4; i2 < 32; i2++) {
            if (i <= (1 << i2) - 12) {
                return (1 << i2) - 12;
            }
        }
        return i;
    }

    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * The first size entries must be ascending. Returns a matching index, or else ~insertionPoint:
     * searching [1, 3, 5] for 4 gives ~2 = -3, and size 0 gives -1.
     */
    public static int binarySearchInt(int[] ints, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // Using >>> 1 keeps mid correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = ints[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static int binarySearchLong(long[] longs, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = longs[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
