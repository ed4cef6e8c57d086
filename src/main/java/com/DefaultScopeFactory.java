/*
 * Each create call returns a new empty anonymous DefaultScope; the private constructor prevents
 * instances.
 */
package com;

/**
 * Creates the DefaultScope that DefaultScopeHolder keeps.
 */
public final class DefaultScopeFactory {
    private DefaultScopeFactory() {
    }

    public static DefaultScope create() {
        return new DefaultScope() {
        };
    }
}
