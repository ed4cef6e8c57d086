/*
 * Keeps the flag in one static field, which each setEnabled call overwrites.
 */
package com;

/**
 * Global debug switch, set once at application start.
 */
public final class DebugMode {

    private static boolean enabled;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
