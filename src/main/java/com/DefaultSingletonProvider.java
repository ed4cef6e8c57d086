/*
 * Subclasses SingletonProvider with only an empty public no-argument constructor.
 */
package com;

/**
 * Default instance created by SingletonProvider.getInstance.
 */
public class DefaultSingletonProvider extends SingletonProvider {
    public DefaultSingletonProvider() {
    }
}
