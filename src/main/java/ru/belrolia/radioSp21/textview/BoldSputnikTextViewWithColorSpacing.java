/*
 * Draws a tint_primary block behind each laid-out line of the bold text, then the text itself.
 * Each block spans from the line's left edge to 20dp beyond its right edge.
 */
package ru.belrolia.radioSp21.textview;

import africa.sputniknews.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import ru.belrolia.reader5.util.ScreenUtils;

public final class BoldSputnikTextViewWithColorSpacing extends BoldSputnikTextView {
    public BoldSputnikTextViewWithColorSpacing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorSpacing(context);
    }

    public BoldSputnikTextViewWithColorSpacing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColorSpacing(context);
    }

    private void initColorSpacing(Context context) {
    }

    @Override
    public void draw(Canvas canvas) {
        // Paint a colored background behind each text line, leaving a 1dp gap between lines
        int cL = getLayout().getLineCount();
        // Both objects are created, and the color is resolved, again on every draw call.
        Rect r = new Rect();
        Paint p = new Paint();
        p.setColor(ContextCompat.getColor(getContext(), R.color.tint_primary));
        for (int i = 0; i < cL; i += 1) {
            r.top = getLayout().getLineTop(i);
            r.left = (int) getLayout().getLineLeft(i);
            // The extra 20dp is added to the block beyond the line's own right edge.
            r.right = ((int) getLayout().getLineRight(i)) + (int) ScreenUtils
                    .INSTANCE.pxFromDp(getContext(), 20f);
            int dec = 0;
            if (i + 1 != cL) {
                dec = (int) ScreenUtils
                        .INSTANCE.pxFromDp(getContext(), 1f);
            }
            r.bottom = getLayout().getLineBottom(i) - dec;
            canvas.drawRect(r, p);
        }
        // Calling the superclass draw last puts the text on top of the blocks.
        super.draw(canvas);
    }
}
