/*
 * Throws IllegalArgumentException, with its message built by String.format, only when the
 * condition is false.
 */
package com;

public abstract class Preconditions {
    public static void checkArgument(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }
}
