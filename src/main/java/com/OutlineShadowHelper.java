/*
 * Singleton that sets a view's outline ambient and spot shadow colors by passing color ints
 * straight to the View setters, which exist from API 28.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class OutlineShadowHelper {
    public static final OutlineShadowHelper INSTANCE = new OutlineShadowHelper();

    public final void setAmbientShadowColor(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOutlineAmbientShadowColor(i);
    }

    public final void setSpotShadowColor(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOutlineSpotShadowColor(i);
    }
}
