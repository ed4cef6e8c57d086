/*
 * Contract only; implementations decide how velocity and the stopped state follow from their
 * interpolation.
 */
package com;

/**
 * Interpolator that reports its velocity and whether it has come to rest.
 */
public interface StoppableInterpolator {
    float getInterpolation(float input);

    float getVelocity();

    boolean isStopped();
}
