/*
 * Picks a random int from a non-negative range using one shared Random.
 */
package com;

import java.util.Random;

public abstract class RandomUtils {
    public static final Random random = new Random();

    public static int nextIntInRange(int i, int i2) {
        Preconditions.checkArgument(i2 >= i, "Start value must be smaller or equal to end value.");
        Preconditions.checkArgument(i >= 0, "Both range values must be non-negative.");
        // The end is exclusive unless start equals end. For example, (2,5) yields 2, 3 or 4, and
        // (4,4) yields 4.
        return i == i2 ? i : i + random.nextInt(i2 - i);
    }
}
