/*
 * Extends Listener with read-only accessors for a duration in milliseconds and a repeat count.
 */
package com;

public interface AnimationTiming extends Listener {
    int getDurationMillis();
    int getRepeatCount();
}
