/*
 * Binary search over the first i entries of an ascending int array, plus shared empty int and
 * Object arrays.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils2 {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final int binarySearch(int[] iArr, int i, int i2) {
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            // The unsigned shift keeps the midpoint correct even if i4 + i3 overflows int.
            int i5 = (i4 + i3) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else {
                if (i6 <= i2) {
                    return i5;
                }
                i3 = i5 - 1;
            }
        }
        // On a miss this returns the complement of the insertion point, which is always negative.
        // For example, key 5 in {1,3,7} with count 3 ends at i4=2 and returns -3.
        return ~i4;
    }
}
