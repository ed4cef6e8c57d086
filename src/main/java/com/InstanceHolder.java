/*
 * Owns a single SharedState created with the holder and always returns that same object.
 */
package com;

public final class InstanceHolder {
    public final SharedState instance = new SharedState();


    public final SharedState getInstance() {
        return instance;
    }
}
