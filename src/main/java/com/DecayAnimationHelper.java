/*
 * Static helpers over Compose float animation specs: one evaluates a spec at the end of its own
 * duration, and two wrap a float spec as a vectorized spec.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class DecayAnimationHelper {
    public static float calculateDecayedValue(androidx.compose.animation.core.FloatAnimationSpec decay, float playTime, float initialValue, float initialVelocity) {
        // The duration is computed from the same three floats that are then passed to
        // getValueFromNanos, so the result is the spec's value at its end time for those
        // arguments.
        return decay.getValueFromNanos(decay.getDurationNanos(playTime, initialValue, initialVelocity), playTime, initialValue, initialVelocity);
    }

    public static androidx.compose.animation.core.VectorizedFloatAnimationSpec toVectorizedSpec(androidx.compose.animation.core.FloatAnimationSpec spec, androidx.compose.animation.core.TwoWayConverter converter) {
        return spec.vectorize(converter);
    }

    public static androidx.compose.animation.core.VectorizedFloatAnimationSpec toVectorizedDecay(androidx.compose.animation.core.FloatAnimationSpec spec, androidx.compose.animation.core.TwoWayConverter converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        // Wraps the spec directly; the converter is only checked for null.
        return new androidx.compose.animation.core.VectorizedFloatAnimationSpec(spec);
    }
}
