/*
 * Interface for objects that expose an androidx Lifecycle through a single getter.
 */
package com;

import androidx.lifecycle.Lifecycle;

public interface LifecycleProvider {
    public Lifecycle getLifecycle();
}
