/*
 * Interface for a pool: acquire hands out an object, release returns a boolean.
 */
package com;

/**
 * 对象池的接口。
 */
public interface ObjectPool {
    Object acquire();
    boolean release(Object instance);
}
