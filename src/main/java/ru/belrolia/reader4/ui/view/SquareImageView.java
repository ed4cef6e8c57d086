/*
 * Image view whose height follows its width. A set aspect wins; otherwise the height is 9:16
 * outside portrait or when the context isn't an Activity, and square in portrait or in the layout
 * editor.
 */
package ru.belrolia.reader4.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.DeviceUtils;

public class SquareImageView extends AppCompatImageView {

    /**
     * Height-to-width factor, where 0 means no fixed ratio and selects the orientation-based
     * branches.
     */
    private double aspect = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are measured from the width spec; only the height is adjusted
        // afterwards.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspect == 0) {
            // A context that isn't an Activity can't be asked for orientation here, so it always
            // takes the 9:16 branch.
            if (!isInEditMode() && (!(getContext() instanceof Activity) || DeviceUtils.getOrientation((Activity) getContext()) != Configuration.ORIENTATION_PORTRAIT)) {
                // A 1080 px width gives (int) 607.5 = 607.
                int h = (int) (width * 9d / 16d);
                if (h != height) {
                    setMeasuredDimension(width, h);
                }
            } else {
                if (width != height) {
                    setMeasuredDimension(width, width);
                }
            }
        } else {
            int h = (int) (width * aspect);
            if (h != height) {
                setMeasuredDimension(width, h);
            }
        }
    }

    /**
     * No layout is requested, so a new aspect applies from the next measure pass.
     */
    public void setAspect(double aspect) {
        this.aspect = aspect;
    }
}
