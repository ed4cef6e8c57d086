/*
 * add attaches a drawable and remove detaches it; both take the drawable object itself.
 */
package com;

import android.graphics.drawable.Drawable;

/**
 * Drawables drawn over a view without taking part in its layout; ViewContainer adds views.
 */
public interface ViewHost {
    void add(Drawable drawable);
    void remove(Drawable drawable);
}
