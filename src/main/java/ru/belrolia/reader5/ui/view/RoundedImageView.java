/*
 * Both setters store their value and invalidate, so the next onDraw rebuilds the clip from the
 * current size. The Path and the RectF are fields reused across draws.
 */
package ru.belrolia.reader5.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Scaled image view that clips the corners chosen in roundedCorners to cornerRadius pixels.
 * roundedCorners is a bit set: 1 top left, 2 top right, 4 bottom left, 8 bottom right; so 12 rounds
 * the bottom corners and 15 all four.
 */
public class RoundedImageView extends ScaledImageView {
    private int roundedCorners = 0;
    private int cornerRadius = 0;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getRoundedCorners() {
        return roundedCorners;
    }

    public void setRoundedCorners(int roundedCorners) {
        this.roundedCorners = roundedCorners;
        invalidate();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no corner bit set, or a radius of zero or less, drawing goes straight to the parent
        // with no clip.
        if (roundedCorners == 0 || cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        float r = cornerRadius;
        // Bits outside 1, 2, 4 and 8 are ignored. With roundedCorners = 5, the top left and bottom
        // left corners get the radius and the right side stays square.
        float tl = (roundedCorners & 1) != 0 ? r : 0;
        float tr = (roundedCorners & 2) != 0 ? r : 0;
        float bl = (roundedCorners & 4) != 0 ? r : 0;
        float br = (roundedCorners & 8) != 0 ? r : 0;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // addRoundRect takes x and y radius pairs clockwise from the top left, so the bottom right
        // pair comes before the bottom left one.
        clipPath.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        // restoreToCount returns the canvas to exactly this save level, removing the clip before
        // anything else draws.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
