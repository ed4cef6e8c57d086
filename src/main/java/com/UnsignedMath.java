/*
 * Unsigned comparison, conversion to double, and string formatting for int and long values held in
 * signed types.
 */
package com;

import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class UnsignedMath {
    public static final int compareUnsigned(int value, int other) {
        // Flipping the sign bit maps unsigned order onto signed order. -1 (all bits set) becomes
        // the largest value, so compareUnsigned(-1, 1) is positive.
        return Intrinsics.compare(value ^ Integer.MIN_VALUE, other ^ Integer.MIN_VALUE);
    }

    public static final int compareUnsigned(long value, long other) {
        return Intrinsics.compare(value ^ Long.MIN_VALUE, other ^ Long.MIN_VALUE);
    }

    public static final double unsignedToDouble(long value) {
        // The high 53 bits times 2048 plus the low 11 bits keeps the sign bit from being read as
        // negative, so -1L gives about 1.8e19.
        return ((double) (value >>> 11)) * 2048 + ((double) (value & 2047));
    }

    public static final String unsignedToString(long value) {
        return unsignedToString(value, 10);
    }

    public static final String unsignedToString(long value, int radix) {
        if (value >= 0) {
            String l = Long.toString(value, CharsKt.checkRadix(radix));
            return l;
        }
        // Shifting with >>> makes the value non-negative, and dividing then doubling gives a
        // quotient at most one short. The check below corrects it, leaving rem as the single last
        // digit appended after quot.
        long quot = ((value >>> 1) / ((long) radix)) << 1;
        long rem = value - (((long) radix) * quot);
        if (rem >= ((long) radix)) {
            quot++;
            rem -= (long) radix;
        }
        StringBuilder sb = new StringBuilder();
        String l2 = Long.toString(quot, CharsKt.checkRadix(radix));
        String l3 = Long.toString(rem, CharsKt.checkRadix(radix));
        return sb.append(l2).append(l3).toString();
    }
}
