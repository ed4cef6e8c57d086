/*
 * Image view that, once given a width-to-height ratio, derives its measured height from its
 * measured width. A ratio of 0, the initial value, leaves the superclass measurement untouched.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ScaledImageView extends ReaderImageView {
    /**
     * Width divided by height; 0 means no ratio has been set.
     */
    private double mRatio =  0;

    public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int this_mesaured_width = getMeasuredWidth();
        int this_mesaured_height = getMeasuredHeight();

        // Example: a measured width of 600 with ratio 1.5 gives a height of 400, and ratio 0.5
        // gives 1200. Both branches end with the same setMeasuredDimension, so the final size is
        // width by width / ratio.
        if (mRatio != 0) {
            if (mRatio > 1) {
                super.onMeasure(widthMeasureSpec, (int) (this_mesaured_width / mRatio));
                setMeasuredDimension(this_mesaured_width, (int) (this_mesaured_width / mRatio));
            } else {
                super.onMeasure(this_mesaured_width, (int) (this_mesaured_width / mRatio));
                setMeasuredDimension(this_mesaured_width, (int) (this_mesaured_width / mRatio));
            }
        }
    }

    /**
     * Only stores the value. It applies at the next measure pass, so a view that is already laid
     * out needs a requestLayout.
     */
    public void setRatio(double ratio) {
        mRatio = ratio;
    }
}
