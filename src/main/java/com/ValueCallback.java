package com;

/**
 * A callback which receives a value.
 */
public interface ValueCallback {
    /**
     * Runs the operation defined in this callback with the provided value.
     *
     * @param value parameter to perform the operation on
     */
    void accept(Object value);
}
