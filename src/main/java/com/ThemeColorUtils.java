/*
 * Resolves colors and color state lists from theme attributes, including a disabled color derived
 * from a stateful list or the theme's disabledAlpha. The static state-set arrays feed
 * getColorForState. A negated attribute in a state set matches when that state is absent.
 * getThemeColor and getThemeColorStateList share the one-element TEMP_ARRAY: each writes its
 * attribute into it before obtaining the styled attributes. TypedValue objects are cached one per
 * thread.
 */
package com;

import androidx.appcompat.R;
import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColorUtils {
    public static final int[] DISABLED_STATE_SET;
    public static final int[] FOCUSED_STATE_SET;
    public static final int[] ACTIVATED_STATE_SET;
    public static final int[] PRESSED_STATE_SET;
    public static final int[] CHECKED_STATE_SET;
    public static final int[] SELECTED_STATE_SET;
    public static final int[] NOT_PRESSED_OR_FOCUSED_STATE_SET;
    public static final int[] EMPTY_STATE_SET;
    public static final ThreadLocal TYPED_VALUE_CACHE;
    public static final int[] TEMP_ARRAY;

    static {
        // Negating state_enabled builds the spec for "not enabled", which is what
        // getThemeDisabledColor looks up.
        DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
        FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
        ACTIVATED_STATE_SET = new int[]{android.R.attr.state_activated};
        PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
        CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
        SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
        NOT_PRESSED_OR_FOCUSED_STATE_SET = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
        EMPTY_STATE_SET = new int[0];
        TEMP_ARRAY = new int[1];
        TYPED_VALUE_CACHE = new ThreadLocal();
    }

    /**
     * Returns the same TypedValue on every call from a given thread and creates it on first use. A
     * caller must finish reading it before the next call on that thread overwrites it.
     */
    public static TypedValue obtainTypedValue() {
        ThreadLocal threadLocal = TYPED_VALUE_CACHE;
        TypedValue typedValue2 = (TypedValue) threadLocal.get();
        if (typedValue2 != null) {
            return typedValue2;
        }
        TypedValue typedValue3 = new TypedValue();
        threadLocal.set(typedValue3);
        return typedValue3;
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        // The typed array is recycled in the finally block, both when the attribute is present and
        // when it is missing.
        try {
            if (typedArrayObtainStyledAttributes.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("View ");
            sb.append(view.getClass());
            sb.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    public static int getThemeDisabledColor(Context context, int i) {
        ColorStateList themeColorStateList = getThemeColorStateList(context, i);
        // getThemeColorStateList may give null; that case is handled like a non-stateful list. A
        // stateful list falls back to its default color when it has no disabled entry.
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            return themeColorStateList.getColorForState(DISABLED_STATE_SET, themeColorStateList.getDefaultColor());
        }
        TypedValue typedValueObtainTypedValue = obtainTypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValueObtainTypedValue, true);
        // Without a stateful list, the theme color's alpha is scaled by disabledAlpha. For
        // example, alpha 255 with disabledAlpha 0.5 rounds to 128.
        return getThemeColorWithAlpha(context, i, typedValueObtainTypedValue.getFloat());
    }

    public static int getThemeColor(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        androidx.appcompat.widget.TintTypedArray typedArrayObtainFromAttributes = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(context, null, iArr);
        try {
            // The default of 0 is returned when the attribute has no color value.
            return typedArrayObtainFromAttributes.getColor(0, 0);
        } finally {
            typedArrayObtainFromAttributes.recycle();
        }
    }

    public static int getThemeColorWithAlpha(Context context, int i, float f) {
        int themeColor = getThemeColor(context, i);
        // Scales the existing alpha rather than replacing it, so a color that is already
        // translucent ends up more transparent.
        return ColorUtils.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor) * f));
    }

    public static ColorStateList getThemeColorStateList(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        androidx.appcompat.widget.TintTypedArray typedArrayObtainFromAttributes = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(context, null, iArr);
        try {
            // Recycled in finally even though the value is returned from inside the try.
            return typedArrayObtainFromAttributes.getColorStateList(0);
        } finally {
            typedArrayObtainFromAttributes.recycle();
        }
    }
}
