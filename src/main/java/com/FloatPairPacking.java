/*
 * Packs two floats into one long, first float's bits high and second's low, then passes it through
 * OffsetPacker or SizePacker.
 */
package com;

public abstract class FloatPairPacking {
    public static final long packOffset(float f1, float f2) {
        // The mask stops a negative second float's sign-extended bits from overwriting the high
        // half.
        long l1 = OffsetPacker.pack(((long) Float.floatToIntBits(f1) << 32) | ((long) Float.floatToIntBits(f2) & 0xFFFFFFFFL));
        return l1;
    }

    public static final long packSize(float f1, float f2) {
        long l1 = SizePacker.pack(((long) Float.floatToIntBits(f1) << 32) | ((long) Float.floatToIntBits(f2) & 0xFFFFFFFFL));
        return l1;
    }
}
