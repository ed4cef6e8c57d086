/*
 * Measures the pixel bounding box of a range of text with Paint.getTextBounds after null checks on
 * the paint, text and rect.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.graphics.Rect;

public final class TextBoundsMeasurer {
   public static final TextBoundsMeasurer INSTANCE = new TextBoundsMeasurer();

   public static final void measureTextBounds(Paint paint, CharSequence text, int start, int end, Rect rect) {
      Intrinsics.checkNotNullParameter(paint, "paint");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(rect, "rect");
      // start is inclusive and end exclusive. The result is written into rect rather than
      // returned, so the caller can reuse one Rect.
      paint.getTextBounds(text, start, end, rect);
   }
}
