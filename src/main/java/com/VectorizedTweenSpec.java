/*
 * Animates vectors over a fixed duration after a fixed delay, shaping progress with an Easing. The
 * constructor wraps a FloatTweenSpec built from the same duration, delay and easing inside a
 * VectorizedFloatAnimationSpec. Value and velocity queries forward to that inner spec unchanged.
 * The infinite check, end velocity and total duration come from the interface's default
 * implementations, which work through this spec's getters.
 */
package com;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Easing;
import kotlin.jvm.internal.Intrinsics;

public final class VectorizedTweenSpec implements androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec {
    /**
     * Built once in the constructor from the fields below; it does the actual per-component
     * tweening.
     */
    public final androidx.compose.animation.core.VectorizedFloatAnimationSpec vectorizedAnimation;
    public final int durationMillis;
    public final int delayMillis;
    public final Easing easing;

    @Override // com.VectorizedSpec
    public boolean isInfinite() {
        // Uses the interface default instead of a fixed answer, so it follows whatever that
        // default decides for duration-based specs.
        return androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec.DefaultImpls.isInfinite(this);
    }

    @Override // com.VectorizedSpec
    public int getDurationMillis() {
        return this.durationMillis;
    }

    public VectorizedTweenSpec(int durationMillis, int delayMillis, Easing easing) {
        Intrinsics.checkNotNullParameter(easing, "easing");
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
        // The getters are called only after both fields are assigned, so the inner spec sees the
        // constructor arguments. Moving this line above the assignments would pass zeros instead.
        this.vectorizedAnimation = new androidx.compose.animation.core.VectorizedFloatAnimationSpec(new androidx.compose.animation.core.FloatTweenSpec(getDurationMillis(), getDelayMillis(), easing));
    }

    @Override // com.VectorizedSpec
    public AnimationVector getEndVelocity(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        // End velocity is left to the interface default; the three vectors are passed through
        // unchecked.
        return androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec.DefaultImpls.getEndVelocity(this, animationVector, animationVector2, animationVector3);
    }

    @Override // com.VectorizedSpec
    public int getDelayMillis() {
        return this.delayMillis;
    }

    @Override // com.VectorizedSpec
    public long getDurationNanos(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        // Total duration comes from the interface default, which reads this spec's delay and
        // duration through the getters.
        return androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec.DefaultImpls.getDurationNanos(this, animationVector, animationVector2, animationVector3);
    }

    @Override // com.VectorizedSpec
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        // Null vectors are rejected before delegating, and playTimeNanos is passed through as is,
        // so the inner spec applies both the delay and the easing.
        return this.vectorizedAnimation.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override // com.VectorizedSpec
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        // Velocity uses the same inner spec as values, so both follow one timing and easing curve
        // for every component.
        return this.vectorizedAnimation.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }
}
