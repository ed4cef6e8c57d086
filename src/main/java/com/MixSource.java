package com;

import androidx.compose.animation.core.AnimationVector;

/**
 * Combines three AnimationVector values; the timed variants take a duration or delta first.
 */
public interface MixSource {
    boolean isActive();

    AnimationVector mix(AnimationVector anchor1, AnimationVector anchor2, AnimationVector anchor3);

    long mixToLong(AnimationVector a, AnimationVector b, AnimationVector c);

    AnimationVector mixWithTime(long duration, AnimationVector prev, AnimationVector targetA, AnimationVector targetB);

    AnimationVector mixWithTimeAlt(long deltaTime, AnimationVector latestProp, AnimationVector mixFactor, AnimationVector extra);
}
