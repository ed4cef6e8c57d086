/*
 * Forwards gravity placement calls to the platform Gravity class through static helpers. The outer
 * apply delegates to the nested GravityApplier, which calls Gravity directly, so neither layer
 * keeps any state.
 */
package com;

import android.graphics.Rect;
import android.view.Gravity;

public abstract class GravityUtils {

    public abstract static class GravityApplier {
        public static void applyWithAdjust(int i, int i2, int i3, Rect rect, int i4, int i5, Rect rect2, int i6) {
            Gravity.apply(i, i2, i3, rect, i4, i5, rect2, i6);
        }

        public static void apply(int i, int i2, int i3, Rect rect, Rect rect2, int i4) {
            Gravity.apply(i, i2, i3, rect, rect2, i4);
        }

        public static void applyDisplay(int i, Rect rect, Rect rect2, int i2) {
            Gravity.applyDisplay(i, rect, rect2, i2);
        }
    }

    public static void apply(int i, int i2, int i3, Rect rect, Rect rect2, int i4) {
        GravityApplier.apply(i, i2, i3, rect, rect2, i4);
    }

    /**
     * Resolves relative start and end gravity bits into absolute left and right, using the layout
     * direction passed as the second argument.
     */
    public static int getAbsoluteGravity(int i, int i2) {
        return Gravity.getAbsoluteGravity(i, i2);
    }
}
