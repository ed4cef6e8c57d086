/*
 * Small static helpers over an Android Context: resolving a theme attribute to a resource id,
 * checking for portrait orientation, and an isEnabled flag.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ContextUtils {

    // Resource id the theme attribute points to, or -1 if the theme does not define it.
    public static final int resolveResourceId(Context context, int attr) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Passing resolveRefs true follows attribute references, so resourceId holds the final
        // resource rather than another attribute.
        TypedValue typedValue = new TypedValue();
        return !context.getTheme().resolveAttribute(attr, typedValue, true) ? -1 : typedValue.resourceId;
    }

    public static final boolean isEnabled(Context context) {
        // Returns false for every context, null included, without reading it.
        return false;
    }

    // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
    public static final boolean isPortrait(Context context) {
        Resources resources;
        Configuration configuration;
        // Any null along the context, resources and configuration chain yields false rather than
        // throwing.
        return (context == null || (resources = context.getResources()) == null || (configuration = resources.getConfiguration()) == null || configuration.orientation != 1) ? false : true;
    }
}
