/*
 * Line height span that sets each line's font metrics to the height given at construction, rounded
 * up, by scaling the descent and deriving the ascent from it.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class LineHeightPadding implements LineHeightSpan {
    public final float lineHeight;

    public LineHeightPadding(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(
            CharSequence text,
            int spanStartV,
            int start,
            int end,
            int lineHeight,
            Paint.FontMetricsInt fontMetricsInt
    ) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fontMetricsInt, "fontMetricsInt");
        int originHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        // Guards against dividing by zero or inverting the metrics when the font reports no
        // height.
        if (originHeight <= 0) return;
        int targetHeight = (int) (float) Math.ceil(this.lineHeight);
        // For example, ascent -20, descent 5 and lineHeight 37.2 give target 38 and factor 38/25 =
        // 1.52, so descent becomes ceil(7.6) = 8 and ascent 8 - 38 = -30.
        float changeFactor = 1.0F * (float) targetHeight / (float) originHeight;
        // Scale the descent, then place the ascent so the line is exactly the target height
        fontMetricsInt.descent = (int) Math.ceil((double) fontMetricsInt.descent * changeFactor);
        fontMetricsInt.ascent = fontMetricsInt.descent - targetHeight;
    }
}
