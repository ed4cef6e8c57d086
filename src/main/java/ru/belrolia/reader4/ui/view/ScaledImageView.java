/*
 * ImageView that, when ratio is nonzero, keeps its measured width and sets its height to width
 * divided by ratio. With the default ratio 0 it measures like a plain image view.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaledImageView extends AppCompatImageView {

    public double ratio = 0.0;

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        super.onMeasure(wMeasureSpec, hMeasureSpec);

        int W = getMeasuredWidth();
        int H = getMeasuredHeight();

        // Ratio 0 leaves the first measurement as it is.
        if (ratio != 0.0) {
            if (ratio > 1) {
                super.onMeasure(wMeasureSpec, (int) (W / ratio));
                // Example: width 1000 and ratio 1.5 give height 666 after truncation.
                setMeasuredDimension(W, (int) (W / ratio));
            } else {
                super.onMeasure(W, (int) (W / ratio));
                // Example: width 1000 and ratio 0.5 give height 2000.
                setMeasuredDimension(W, (int) (W / ratio));
            }
        }
    }

    /**
     * Requests no new layout; the ratio takes effect at the next measure pass.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
