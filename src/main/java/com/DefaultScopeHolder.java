/*
 * Creates one DefaultScope when the class initialises, and every scope() call returns that same
 * instance.
 */
package com;

public abstract class DefaultScopeHolder {

    public static final DefaultScope scope = DefaultScopeFactory.create();

    public static final DefaultScope scope() {
        return scope;
    }
}
