/*
 * Creates a platform WindowInsets.Builder seeded from existing insets.
 */
package com;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {
    public static WindowInsets.Builder createBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
