/*
 * Declares one interface whose single method, cancel, takes no arguments and returns nothing.
 */
package com;

public interface Cancellable {
    void cancel();
}
