/*
 * Source of timing values: four long getters plus a float speed.
 */
package com;

public interface TimestampSource {
    long getTimestamp();

    long getDuration();

    long getElapsed();

    long getDeadline();

    float getSpeed();
}
