/*
 * Pool contract: acquire hands out an object, and release and releaseAll take objects back.
 */
package com;

public interface ObjectPool2 {
    Object acquire();

    void releaseAll(Object[] objArray, int n);

    boolean release(Object obj);
}
