/*
 * Lifts a one-dimensional FloatDecayAnimationSpec to AnimationVector values of any size. Each
 * method loops over the dimensions and calls the float spec with that dimension's value and
 * velocity, so no dimension affects another. Results go into a fresh vector of the same type made
 * by AnimationVectorsKt.newInstance, so the input vectors are never written.
 */
package com;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationVectorsKt;
import androidx.compose.animation.core.FloatDecayAnimationSpec;

/**
 * The vector form of a float decay spec, which FloatDecayAnimationFactory makes: each dimension
 * decays on its own through the float spec. VectorAnimationSpec's five members are the decay
 * spec's five: the scale is its velocity threshold, the end velocity its target value.
 */
public final class VectorFloatDecaySpec implements VectorAnimationSpec {
    /**
     * The float spec that every method calls, once per dimension.
     */
    public final FloatDecayAnimationSpec floatDecaySpec;

    public VectorFloatDecaySpec(FloatDecayAnimationSpec floatDecaySpec) {
        this.floatDecaySpec = floatDecaySpec;
    }

    @Override
    public float getDurationScale() {
        return floatDecaySpec.getAbsVelocityThreshold();
    }

    @Override
    public long getDurationNanos(AnimationVector initialValue, AnimationVector initialVelocity) {
        // The longest dimension sets the duration.
        long duration = 0L;
        // Starting from 0 means a zero-size vector gives duration 0. For example, dimensions that
        // decay in 200 ms and 350 ms give 350 ms.
        for (int i = 0; i < initialValue.getSize$animation_core_release(); i++) {
            duration = Math.max(duration, floatDecaySpec.getDurationNanos(initialValue.get$animation_core_release(i), initialVelocity.get$animation_core_release(i)));
        }
        return duration;
    }

    @Override
    public AnimationVector getEndVelocity(AnimationVector initialValue, AnimationVector initialVelocity) {
        // The loop runs over the size of target, which matches initialValue, so initialVelocity
        // must have at least as many dimensions.
        AnimationVector target = AnimationVectorsKt.newInstance(initialValue);
        for (int i = 0; i < target.getSize$animation_core_release(); i++) {
            target.set$animation_core_release(i, floatDecaySpec.getTargetValue(initialValue.get$animation_core_release(i), initialVelocity.get$animation_core_release(i)));
        }
        return target;
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector initialVelocity) {
        // Every dimension is sampled at the same playTimeNanos, from its own start value and
        // velocity.
        AnimationVector value = AnimationVectorsKt.newInstance(initialValue);
        for (int i = 0; i < value.getSize$animation_core_release(); i++) {
            value.set$animation_core_release(i, floatDecaySpec.getValueFromNanos(playTimeNanos, initialValue.get$animation_core_release(i), initialVelocity.get$animation_core_release(i)));
        }
        return value;
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector initialVelocity) {
        // Same per-dimension pattern as the value, here giving each dimension's velocity at
        // playTimeNanos.
        AnimationVector velocity = AnimationVectorsKt.newInstance(initialValue);
        for (int i = 0; i < velocity.getSize$animation_core_release(); i++) {
            velocity.set$animation_core_release(i, floatDecaySpec.getVelocityFromNanos(playTimeNanos, initialValue.get$animation_core_release(i), initialVelocity.get$animation_core_release(i)));
        }
        return velocity;
    }
}
