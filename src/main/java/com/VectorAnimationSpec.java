/*
 * Declares an animation spec over AnimationVector values. It reports duration, end velocity, and
 * values and velocities at a play time in nanoseconds, plus a duration scale.
 */
package com;

import androidx.compose.animation.core.AnimationVector;

public interface VectorAnimationSpec {
    float getDurationScale();

    long getDurationNanos(AnimationVector v, AnimationVector v1);

    AnimationVector getEndVelocity(AnimationVector v, AnimationVector v1);

    AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector v, AnimationVector v1);

    AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector v, AnimationVector v1);
}
