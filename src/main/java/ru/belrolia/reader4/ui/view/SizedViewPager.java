/*
 * Sizes a HackyViewPager's height from its measured width. The XML constructor reads an aspect
 * code into requiredAspect. onMeasure then uses that fixed ratio if one is set, a 9:16 height when
 * the host activity isn't in portrait, and a square otherwise.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ScreenHelper;
import com.DeviceUtils;
import africa.sputniknews.R;

public final class SizedViewPager extends HackyViewPager {

    /**
     * Height-to-width factor. Null selects the orientation-based fallback in onMeasure, and null
     * is all the one-argument constructor gives.
     */
    private Double requiredAspect = null;

    public SizedViewPager(final Context context) {
        super(context);
    }

    public SizedViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SizedViewPager,
                0, 0);

        try {
            final int aspectRatio = a.getInteger(0, 0);
            // Code 1 gives 2/3 and code 2 gives 9/16. Code 0, the default when the attribute is
            // absent, and any other value leave null.
            requiredAspect = switch (aspectRatio) {
                case 1 -> 2d / 3d;
                case 2 -> 9d / 16d;
                default -> null;
            };
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the attribute
            // fails.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the measured height is only a starting
        // point that the branches below replace.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (requiredAspect != null) {
            // Truncates toward zero: a 900 px width gives 600 at 2/3 and 506 at 9/16.
            int h = (int) (width * requiredAspect);
            if (h != height) {
                setMeasuredDimension(width, h);
            }
        } else if (!isInEditMode() && DeviceUtils.getOrientation(ScreenHelper.findActivity(getContext())) != Configuration.ORIENTATION_PORTRAIT) {
            // Reached only with no fixed ratio, outside the layout editor, and when the activity
            // found from the context isn't in portrait. A 1080 px width gives (int) 607.5 = 607.
            int h = (int) (width * 9d / 16d);
            if (h != height) {
                setMeasuredDimension(width, h);
            }
        } else {
            // Portrait or the layout editor: the height is forced equal to the width.
            if (width != height) {
                setMeasuredDimension(width, width);
            }
        }
    }

    /**
     * Replaces the XML ratio. It takes effect on the next measure pass, since no layout is
     * requested here.
     */
    public void setRequiredAspectRation(double requiredAspect) {
        this.requiredAspect = requiredAspect;
    }
}
