/*
 * Contract for a value kept as a packed long, with arithmetic, a zero check, a zero-component copy
 * and a Rect conversion.
 */
package com;

public interface PackedValue {
    long getPackedValue();

    long negate(long ll);

    long plusPacked(long ll);

    long minusPacked(PackedValue packedValue, long l);

    PackedValue withZeroComponent();

    long scaleBy(long value);

    boolean isZero();

    androidx.compose.ui.geometry.Rect toSize(PackedValue packed, boolean round);
}
