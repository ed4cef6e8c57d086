/*
 * Image view whose height follows its measured width and a settable ratio; normal measurement is
 * left untouched while ratio is zero.
 */
package ru.belrolia.shared.obsolete;

import android.content.Context;
import android.util.AttributeSet;

public class ScaledImageView extends ReaderImageView {
    /**
     * Width divided by height; 0 means no override. A new value takes effect at the next measure
     * pass.
     */
    public double ratio = 0.0d;

    public ScaledImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        getMeasuredHeight();
        // The height is width / ratio truncated to an int; for example, width 300 and ratio 1.5
        // give 200.
        if (this.ratio != 0.0d) {
            if (this.ratio > 1.0d) {
                super.onMeasure(widthMeasureSpec, (int) (((double) measuredWidth) / this.ratio));
                setMeasuredDimension(measuredWidth, (int) (((double) measuredWidth) / this.ratio));
                return;
            }
            super.onMeasure(measuredWidth, (int) (((double) measuredWidth) / this.ratio));
            setMeasuredDimension(measuredWidth, (int) (((double) measuredWidth) / this.ratio));
        }
    }

    public void setRatio(double d) {
        this.ratio = d;
    }

    public ScaledImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
