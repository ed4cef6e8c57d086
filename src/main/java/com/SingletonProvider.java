/*
 * Lazily creates a default provider on the first request and returns that same instance
 * afterwards.
 */
package com;

public abstract class SingletonProvider {
    public static SingletonProvider instance;

    public static SingletonProvider getInstance() {
        if (instance == null) {
            instance = new DefaultSingletonProvider();
        }
        return instance;
    }
}
