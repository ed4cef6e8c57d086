package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class DecayAnimationHelper {
    public static float calculateDecayedValue(FloatSpec decay, float playTime, float initialValue, float initialVelocity) {
        // Samples the decay at the duration computed for these same inputs, which gives the value
        // at its end.
        return decay.getValueFromNanos(decay.getDurationNanos(playTime, initialValue, initialVelocity), playTime, initialValue, initialVelocity);
    }

    public static MixSource toVectorizedSpec(FloatSpec spec, TwoWayConverter converter) {
        return spec.vectorize(converter);
    }

    public static VectorizedDecaySpec toVectorizedDecay(FloatSpec spec, TwoWayConverter converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        return new VectorizedDecaySpec(spec);
    }
}
