/*
 * Paints a laid-out text result onto a canvas. When the text overflows and its overflow mode is
 * not visible, it saves the canvas and clips to the layout size from the origin. It then draws the
 * paragraph with the span style's shader if one is set, and with its color otherwise. The canvas
 * is restored afterward.
 */
package com;

import androidx.compose.ui.text.SpanStyleKt;

public final class TextLayoutPainter {
    public static final TextLayoutPainter INSTANCE = new TextLayoutPainter();

    public final void drawTextLayout(Canvas2 canvas, LayoutResult textLayoutResult) {
        boolean clip;
        Bounds textContentRect;
        a02.ˉ(canvas, "canvas");
        a02.ˉ(textLayoutResult, "textLayoutResult");
        // 文本溢出且溢出模式不是可见时，裁剪到布局大小
        if (textLayoutResult.isOverflowing() && !OverflowMode.areEqual(textLayoutResult.getLayoutInput().getOverflow(), OverflowMode.Companion.getVisible())) {
            clip = true;
        } else {
            clip = false;
        }
        if (clip) {
            // The rect runs from the origin to the packed size, so a 200x50 layout clips to (0,0)
            // through (200,50).
            textContentRect = BoundsFactory.create(Position.Companion.getOrigin(), ht3.ʻ(PackedSize.getWidth(textLayoutResult.getSize()), PackedSize.getHeight(textLayoutResult.getSize())));
            // Saving before clipping lets the restore in the finally block remove the clip.
            canvas.save();
            CanvasDefaults.clipRect(canvas, textContentRect, 0, 2, null);
        }
        PaintStyle style = SpanStyleKt.ˆ(textLayoutResult.getLayoutInput().getStyle().getSpanStyle());
        try {
            Shader2 shader = style.getShader();
            if (shader != null) {
                // A shader takes precedence over color, and alpha is passed only on this path.
                textLayoutResult.getParagraph().paintWithShader(canvas, shader, style.getAlpha(), style.getShadow(), style.getDecoration(), style.getDrawStyle());
            } else {
                textLayoutResult.getParagraph().paintWithColor(canvas, style.getColor(), style.getShadow(), style.getDecoration(), style.getDrawStyle());
            }
        } finally {
            // Restore runs only when save ran, which keeps the two calls balanced even if painting
            // throws.
            if (clip) {
                canvas.restore();
            }
        }
    }
}
