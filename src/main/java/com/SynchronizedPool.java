/*
 * Lets several threads share a SimplePool by running every acquire and release while holding one
 * lock object.
 */
package com;

import androidx.core.util.Pools;

public class SynchronizedPool<T> extends Pools.SimplePool<T> {
    public final Object lock = new Object();

    /**
     * maxPoolSize limits how many released instances the pool keeps for reuse.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
