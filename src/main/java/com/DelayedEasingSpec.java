/*
 * Implements a float animation spec that holds the start value for a delay, then moves to the
 * target over a fixed duration shaped by an easing curve. The value at a given time comes from
 * four steps: shift and clamp the play time, turn it into a fraction, ease that fraction, then
 * interpolate. Velocity is the difference between two values one millisecond apart. Decay and
 * vectorizing calls are handed off to a helper.
 */
package com;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.core.VectorConvertersKt;

public final class DelayedEasingSpec implements FloatAnimationSpec {
    public final int delayMillis;
    public final Easing easing;
    public final int durationMillis;

    public DelayedEasingSpec(int durationMillis, int delayMillis, Easing easing) {
        Intrinsics.checkNotNullParameter(easing, "easing");
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }

    @Override
    public VectorizedAnimationSpec toVectorizedDecay(TwoWayConverter converter) {
        return DecayAnimationHelper.toVectorizedDecay(this, converter);
    }

    @Override
    public float calculateDecayedValue(float initialValue, float targetValue, float initialVelocity) {
        return DecayAnimationHelper.calculateDecayedValue(this, initialValue, targetValue, initialVelocity);
    }

    @Override
    public float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        float fraction;
        // Nanoseconds are truncated to whole milliseconds before the delay is subtracted. For
        // example, 250,000,000 ns with delay 100 and duration 300 gives 150 ms, so the fraction is
        // 0.5.
        long playTimeMillis = clampPlayTime(playTimeNanos / 1000000);
        int duration = this.durationMillis;
        // A zero duration jumps straight to the target instead of dividing by zero.
        if (duration == 0) {
            fraction = 1.0f;
        } else {
            fraction = (float) playTimeMillis / duration;
        }
        return VectorConvertersKt.lerp(initialValue, targetValue, this.easing.transform(RangeUtils.coerceIn(fraction, 0.0f, 1.0f)));
    }

    @Override
    public float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = clampPlayTime(playTimeNanos / 1000000);
        if (playTimeMillis < 0) {
            return 0.0f;
        }
        // During the delay the clamped time is 0, so the caller's initial velocity is returned
        // unchanged.
        if (playTimeMillis == 0) {
            return initialVelocity;
        }
        // The delay is added back because getValueFromNanos takes raw time and subtracts the delay
        // again. The one-millisecond difference is multiplied by 1000 to give units per second.
        float previousValue = getValueFromNanos(1000000 * (this.delayMillis + playTimeMillis - 1), initialValue, targetValue, initialVelocity);
        return (getValueFromNanos(1000000 * (this.delayMillis + playTimeMillis), initialValue, targetValue, initialVelocity) - previousValue) * 1000.0f;
    }

    @Override
    public long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        // The total length counts both the delay and the moving part, converted to nanoseconds.
        return (this.delayMillis + this.durationMillis) * 1000000L;
    }

    // Play time after the delay, limited to the animation's duration.
    public final long clampPlayTime(long playTimeMillis) {
        // With delay 100 and duration 300, a raw time of 50 gives 0 and a raw time of 500 gives
        // 300.
        return RangeUtils.coerceIn(playTimeMillis - this.delayMillis, 0L, this.durationMillis);
    }

    @Override
    public VectorizedFloatSpec vectorize(TwoWayConverter converter) {
        return DecayAnimationHelper.vectorize(this, converter);
    }
}
