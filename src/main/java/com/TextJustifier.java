/*
 * Applies a justification mode to a StaticLayout.Builder after a null check; that builder method
 * needs API 26 or later.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.StaticLayout;

public final class TextJustifier {

    public static final TextJustifier INSTANCE = new TextJustifier();

    public static final void setJustificationMode(StaticLayout.Builder builder, int mode) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setJustificationMode(mode);
    }
}
