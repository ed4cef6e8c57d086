/*
 * Android character span that applies a DrawStyle to the TextPaint each time its text is drawn.
 * The fill singleton switches the paint to fill. A StrokeStyle switches it to stroke and copies
 * width and miter, converting its int join and cap codes to Paint enums through strokeJoinFor and
 * strokeCapFor. Any other DrawStyle leaves the paint untouched.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class DrawStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final DrawStyle drawStyle;

    public DrawStyleSpan(DrawStyle drawStyle) {
        Intrinsics.checkNotNullParameter(drawStyle, "drawStyle");
        this.drawStyle = drawStyle;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored instead of failing.
        if (textPaint != null) {
            DrawStyle style = this.drawStyle;
            if (Intrinsics.areEqual(style, FillStyle.INSTANCE)) {
                textPaint.setStyle(Paint.Style.FILL);
            } else if (style instanceof StrokeStyle) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(((StrokeStyle) this.drawStyle).getStrokeWidth());
                textPaint.setStrokeMiter(((StrokeStyle) this.drawStyle).getMiter());
                textPaint.setStrokeJoin(strokeJoinFor(((StrokeStyle) this.drawStyle).getJoin()));
                textPaint.setStrokeCap(strokeCapFor(((StrokeStyle) this.drawStyle).getCap()));
                ((StrokeStyle) this.drawStyle).getPathEffect();
                textPaint.setPathEffect(null);
            }
        }
    }

    /**
     * Compares cap against the StrokeCapFlags butt, round and square codes in turn. Any code
     * matching none of them falls back to BUTT, so an unknown value draws like butt caps.
     */
    public final Paint.Cap strokeCapFor(int cap) {
        if (StrokeCapFlags.isSame(cap, StrokeCapFlags.VALUES.getButt())) {
            return Paint.Cap.BUTT;
        }
        if (StrokeCapFlags.isSame(cap, StrokeCapFlags.VALUES.getRound())) {
            return Paint.Cap.ROUND;
        }
        if (StrokeCapFlags.isSame(cap, StrokeCapFlags.VALUES.getSquare())) {
            return Paint.Cap.SQUARE;
        }
        return Paint.Cap.BUTT;
    }

    /**
     * Same scheme for joins, checked as miter, round, then bevel, with MITER as the fallback for
     * unmatched codes.
     */
    public final Paint.Join strokeJoinFor(int join) {
        if (StrokeJoinFlags.isSame(join, StrokeJoinFlags.VALUES.getMiter())) {
            return Paint.Join.MITER;
        }
        if (StrokeJoinFlags.isSame(join, StrokeJoinFlags.VALUES.getRound())) {
            return Paint.Join.ROUND;
        }
        if (StrokeJoinFlags.isSame(join, StrokeJoinFlags.VALUES.getBevel())) {
            return Paint.Join.BEVEL;
        }
        return Paint.Join.MITER;
    }
}
