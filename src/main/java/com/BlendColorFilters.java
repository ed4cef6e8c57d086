/*
 * Creates a BlendModeColorFilter from a color int and a blend mode, with no extra logic.
 */
package com;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendColorFilters {
    public static BlendModeColorFilter createFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }
}
