/*
 * Forwards to Resources.getValueForDensity, which fills the caller's TypedValue for the given
 * resource id and density.
 */
package com;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ResourcesHelper {
    public static void loadValueForDensity(Resources resources, int i, int i2, TypedValue typedValue, boolean z) {
        resources.getValueForDensity(i, i2, typedValue, z);
    }
}
