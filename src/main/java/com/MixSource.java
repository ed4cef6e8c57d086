package com;

/**
 * Combines three MixState values; the timed variants take a duration or delta first.
 */
public interface MixSource {
    boolean isActive();

    MixState mix(MixState anchor1, MixState anchor2, MixState anchor3);

    long mixToLong(MixState a, MixState b, MixState c);

    MixState mixWithTime(long duration, MixState prev, MixState targetA, MixState targetB);

    MixState mixWithTimeAlt(long deltaTime, MixState latestProp, MixState mixFactor, MixState extra);
}
