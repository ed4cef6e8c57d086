/*
 * Single-method callback that receives the object that changed.
 */
package com;

public interface ChangeObserver {
    void onChanged(Object object);
}
