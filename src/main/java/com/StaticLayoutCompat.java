/*
 * Forwards the flag that makes StaticLayout line heights include the ascent and descent of
 * fallback fonts. That builder method exists from API level 28.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.StaticLayout;

public final class StaticLayoutCompat {

    public static final StaticLayoutCompat INSTANCE = new StaticLayoutCompat();

    public static final void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setUseLineSpacingFromFallbacks(useFallbacks);
    }
}
