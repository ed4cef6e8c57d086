/*
 * Line background span that fills a solid rectangle behind each line's measured text. The
 * rectangle extends by the padding to the left and right and by half the padding vertically. The
 * single Rect is reused on every call instead of being allocated per line.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.LineBackgroundSpan;

public final class PaddedBackgroundSpan implements LineBackgroundSpan {

    public final int color;
    public final int padding;
    public final Rect bounds;

    public PaddedBackgroundSpan(int color, int padding) {
        this.color = color;
        this.padding = padding;
        this.bounds = new Rect();
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lnum) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(text, "text");

        final int width = Math.round(p.measureText(text, start, end));
        // The Paint is shared with text drawing, so its color is saved here and restored after the
        // fill.
        final int paintColor = p.getColor();

        // Draw the background
        bounds.set(left - padding,
                top - (lnum == 0 ? padding / 2 : -(padding / 2)),
                left + width + padding,
                bottom + padding / 2);
        p.setColor(color);
        c.drawRect(bounds, p);

        // Restore the original color
        p.setColor(paintColor);
    }
}
