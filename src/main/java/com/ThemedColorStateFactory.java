/*
 * Builds a two-entry ColorStateList whose disabled color comes from the current theme. That color
 * is the theme's colorButtonNormal with its alpha scaled by android:disabledAlpha.
 * resolveColorAttribute reads one theme attribute and recycles the TypedArray even if reading
 * fails.
 */
package com;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import com.onesignal.R;

public abstract class ThemedColorStateFactory {

    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public static ColorStateList createColorStateList(Context context, int color) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        int i = 0;

        // The disabled spec must come first. ColorStateList uses the first matching spec, and the
        // empty set matches every state.
        states[i] = DISABLED_STATE_SET;
        colors[i] = resolveDisabledColor(context);
        i++;

        // Default enabled state
        states[i] = EMPTY_STATE_SET;
        colors[i] = color;

        return new ColorStateList(states, colors);
    }

    public static int resolveDisabledColor(final Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, outValue, true);
        float disabledAlpha = outValue.getFloat();
        int baseColor = resolveColorAttribute(context, R.attr.colorButtonNormal);
        // For example, a base alpha of 255 and a disabledAlpha of 0.5 give round(127.5) = 128.
        return ColorUtils.setAlphaComponent(baseColor, Math.round(Color.alpha(baseColor) * disabledAlpha));
    }

    public static int resolveColorAttribute(final Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[]{attr});
        try {
            // Falls back to 0, which is fully transparent, when the attribute is not defined as a
            // color.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
