/*
 * Each create call returns a new anonymous Dispatcher that overrides nothing.
 */
package com;

/**
 * Creates the Dispatcher that DefaultDispatcherHolder keeps.
 */
public final class DispatcherFactory {
    private DispatcherFactory() {
    }

    public static Dispatcher create() {
        return new Dispatcher() {
        };
    }
}
