/*
 * A FrameLayout that can clip everything it draws, children included, to a path with rounded top
 * corners. onSizeChanged records the view bounds and rebuilds the path.
 * setCornerRadius$reader_spafrRelease stores the radius and also rebuilds the path once the view
 * has a size. draw applies the clip only while a non-zero radius is set.
 */
package ru.belrolia.radioSp21.obsolete.superbottomsheet;

import android.os.Build;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.VersionUtils;

/**
 * Clips its drawing to a rectangle with rounded top corners when a corner radius is set.
 */
public final class CornerRadiusFrameLayout extends FrameLayout {
    /**
     * Starts true, so no clipping is done until a non-zero radius is set.
     */
    public boolean noCornerRadius = true;
    public final Path roundPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Holds x/y radius pairs in the order addRoundRect uses: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public final float[] radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};

    public CornerRadiusFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The software layer is set on API 17 and above, so the path clip in draw is rendered in
        // software.
        initLayerType();
    }

    @Override
    public void draw(Canvas canvas) {
        if (noCornerRadius) {
            super.draw(canvas);
        } else {
            // Saving and restoring by count limits the clip to this view's own drawing, so it does
            // not carry over to later drawing on the same canvas.
            final int save = canvas.save();
            canvas.clipPath(roundPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds must be updated before the path is rebuilt, because updateClipPath reads them.
        bounds.set(0, 0, w, h);
        updateClipPath();
    }

    public final void setCornerRadius$reader_spafrRelease(float radius) {
        // Only the first four slots are set, which covers the top-left and top-right pairs; the
        // bottom corners stay square. For example, radius 12 gives {12,12,12,12,0,0,0,0}.
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        noCornerRadius = (radius == 0.0f);
        // Before the first layout the width and height are zero, so the path is built later by
        // onSizeChanged.
        if (getWidth() != 0 && getHeight() != 0) {
            updateClipPath();
            invalidate();
        }
    }

    public final void initLayerType() {
        if (Build.VERSION.SDK_INT >= 17) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public final void updateClipPath() {
        roundPath.reset();
        roundPath.addRoundRect(bounds, radii, Path.Direction.CW);
        roundPath.close();
    }
}
