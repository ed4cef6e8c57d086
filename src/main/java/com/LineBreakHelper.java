/*
 * Small helpers for StaticLayout text handling. One reads whether fallback line spacing is turned
 * on for a built layout. The other builds a LineBreakConfig from a line-break style and a word
 * style and sets it on a StaticLayout.Builder.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public final class LineBreakHelper {

    public static final LineBreakHelper INSTANCE = new LineBreakHelper();

    public static final boolean isFallbackLineSpacing(StaticLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        return layout.isFallbackLineSpacingEnabled();
    }

    public static final void applyLineBreakConfig(StaticLayout.Builder b, int mode, int wordStyle) {
        Intrinsics.checkNotNullParameter(b, "builder");
        // mode becomes the line-break style and wordStyle becomes the word-break style of the
        // config set on b.
        final LineBreakConfig lineBreakConfig = new LineBreakConfig.Builder().setLineBreakStyle(mode).setLineBreakWordStyle(wordStyle).build();
        // Checks that build returned a non-null config; the message quotes the source expression.
        Intrinsics.checkNotNullExpressionValue(lineBreakConfig, "Builder()\n              \u2026\n                .build()");
        b.setLineBreakConfig(lineBreakConfig);
    }
}
