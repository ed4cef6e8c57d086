/*
 * Linear interpolation where t=0 gives a and t=1 gives b; lerpInt rounds, so lerpInt(10, 20,
 * 0.25f) is 13.
 */
package com;

import kotlin.math.MathKt;

public abstract class Interpolation {
    public static final float lerpFloat(float a, float b, float t) {
        return a * (1.0f - t) + b * t;
    }

    public static final int lerpInt(int a, int b, float t) {
        return a + MathKt.roundToInt((double) (b - a) * t);
    }
}
