/*
 * Rounds a float up to the next whole number and returns it as an int.
 */
package com;

import kotlin.math.MathKt;

public abstract class FloatCeilUtils {

    public static final int ceilToInt(float $this$ceilToInt) {
        return MathKt.roundToInt((float) Math.ceil($this$ceilToInt));
    }
}
