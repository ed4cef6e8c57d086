/*
 * Static factory wrapping insets as the lower bound and types as the upper bound in
 * WindowInsetsAnimation.Bounds.
 */
package com;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class InsetsBounds {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets types) {
        return new WindowInsetsAnimation.Bounds(insets, types);
    }
}
