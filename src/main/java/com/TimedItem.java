/*
 * An Item that also reports its duration in milliseconds.
 */
package com;

public interface TimedItem extends Item {
    long getDurationMillis();
}
