/*
 * Float max and min over a first value plus any number of others, folding Math.max or Math.min
 * left to right.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class FloatMath {
    public static final float maxOf(float value, float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        float result = value;

        // With no others the first value comes back unchanged. maxOf(1f, 3f, 2f) steps 1, 3, 3 and
        // returns 3, and a NaN anywhere makes the result NaN.
        for (float candidate : other) {
            result = Math.max(result, candidate);
        }
        return result;
    }

    public static final float minOf(float value, float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        float result = value;

        for (float candidate : other) {
            result = Math.min(result, candidate);
        }
        return result;
    }
}
