/*
 * Holds a default timeout of 5000, set once in the static initializer.
 */
package com;

public abstract class TimeoutConfig {
    public static final int defaultTimeout;

    static {
        defaultTimeout = 5000;
    }

    public static final int getDefaultTimeout() {
        return defaultTimeout;
    }
}
