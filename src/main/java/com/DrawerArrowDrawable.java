/*
 * Draws the three-bar menu icon, which morphs into a back arrow as progress goes from 0 to 1,
 * styled from the theme's DrawerArrowToggle attributes. Each setter changes one paint or geometry
 * value and invalidates only when that value actually changes. draw rebuilds the path from scratch
 * on every call: it interpolates bar lengths, head angle, shaft cut and gap with lerp, then
 * centres the path and optionally rotates the canvas.
 */
package com;

import androidx.appcompat.R;
import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    /**
     * Final angle of the head bars; setThickness also uses it to derive strokeInset.
     */
    public static final float ARROW_ANGLE = (float) Math.toRadians(45.0d);
    public final Paint paint = new Paint();
    /**
     * Used as the lerp factor in draw: 0 gives three bars, 1 gives the full arrow.
     */
    public float progress;
    public float strokeInset;
    public float arrowHeadLength;
    public float arrowShaftLength;
    public float barLength;
    public float gapBetweenBars;
    public final Path path = new Path();
    /**
     * Returned as both the intrinsic width and the intrinsic height.
     */
    public final int drawableSize;
    public boolean spinBars;
    public boolean flipped = false;
    /**
     * Sets canRotate in draw: 0 never, 1 always, 3 in left-to-right layout, any other value
     * (including the default 2) in right-to-left layout. At full progress the arrow points left
     * unless canRotate is set.
     */
    public int direction = 2;

    public DrawerArrowDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        // Attributes come from the drawerArrowStyle theme attribute, falling back to the AppCompat
        // base style; the array is recycled once all values are read.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(
                null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(ta.getColor(R.styleable.DrawerArrowToggle_color, 0));
        // Going through the setter also computes strokeInset, which the raw field assignments
        // below would not.
        setThickness(ta.getDimension(R.styleable.DrawerArrowToggle_thickness, 0));
        setSpinBars(ta.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        setGapBetweenBars(Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0)));
        drawableSize = ta.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        barLength = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        arrowHeadLength = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        arrowShaftLength = ta.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);
        ta.recycle();
    }

    /**
     * t is not clamped, so values outside 0–1 extrapolate; for example, lerp(10, 20, 0.25) is
     * 12.5.
     */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        // Whether the arrow points the other way, from the configured direction and the layout direction
        boolean canRotate = false;
        switch (direction) {
            case 0:
                break;
            case 1:
                canRotate = true;
                break;
            case 3:
                canRotate = DrawableCompat.getLayoutDirection(this) == 0;
                break;
            default:
                canRotate = DrawableCompat.getLayoutDirection(this) == 1;
                break;
        }

        // Interpolated widths of arrow bars
        final float arrowHeadBarLength = (float) Math.sqrt(arrowHeadLength * arrowHeadLength * 2f);
        // The head bar grows toward h·√2, the hypotenuse of a 45° triangle with leg h; a head
        // length of 8 gives about 11.31.
        final float arrowHead = lerp(barLength, arrowHeadBarLength, progress);
        final float arrowShaft = lerp(barLength, arrowShaftLength, progress);

        // Interpolated amount cut from each end of the middle bar
        final float arrowShaftCut = Math.round(lerp(0, strokeInset, progress));

        // Interpolated angle of the arrow head bars
        final float rotation = lerp(0, ARROW_ANGLE, progress);

        // Rotate the bars 180 from start to end
        final float canvasRotate = lerp(canRotate ? 0 : -180, canRotate ? 180 : 0, progress);

        // At progress 1 the rotation is 45°, so an 11.31 head bar rounds to a width and height of
        // 8 each.
        final float arrowWidth = Math.round(Math.cos(rotation) * arrowHead);
        final float arrowHeight = Math.round(arrowHead * Math.sin(rotation));

        path.rewind();

        // Interpolated gap between bars
        final float gap = lerp(gapBetweenBars + paint.getStrokeWidth(), -strokeInset, progress);

        // Draw middle bar
        final float arrowEdge = -arrowShaft / 2;
        // The shaft is trimmed at both ends by the rounded inset so that it does not poke past the
        // mitred joint.
        path.moveTo(arrowEdge + arrowShaftCut, 0);
        path.rLineTo(arrowShaft - arrowShaftCut * 2, 0);

        // Draw top bar
        path.moveTo(arrowEdge, gap);
        // The top bar starts at the shaft's left end and runs down-right by the head's width and
        // height; the bottom bar mirrors it.
        path.rLineTo(arrowWidth, arrowHeight);

        // Draw bottom bar
        path.moveTo(arrowEdge, -gap);
        path.rLineTo(arrowWidth, -arrowHeight);

        path.close();

        canvas.save();

        final float strokeWidth = paint.getStrokeWidth();
        // Integer division snaps the bar spacing to whole pixels. For example, with height 48,
        // stroke 2 and gap 3: (48−6−6)/4·2 is 18, plus 6 gives 24. Height 49 also gives 24.
        final float canvasTranslateY = (int) ((bounds.height() - 3 * strokeWidth) - 2 * gapBetweenBars) / 4
                        * 2 + (strokeWidth * 1.5f + gapBetweenBars);

        canvas.translate(bounds.centerX(), canvasTranslateY);

        // With spinBars off the canvas turns only when canRotate is set. With it on and neither
        // flag set, the turn goes from −180° at progress 0 to 0° at progress 1.
        if (spinBars) {
            // Spin with the progress; the sense depends on the flip flag and the direction
            canvas.rotate(canvasRotate * ((flipped ^ canRotate) ? -1 : 1));
        } else if (canRotate) {
            canvas.rotate(180f);
        }

        // The canvas is restored afterwards, so the translation and rotation never leak into other
        // drawing on the same canvas.
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only a real change redraws, as in every setter below.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);

            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public void setThickness(float thickness) {
        // For example, a thickness of 2 gives an inset of 1·cos 45°, about 0.707.
        if (paint.getStrokeWidth() != thickness) {
            paint.setStrokeWidth(thickness);
            // set inset to offset the drawing due to the miter drawn around the arrow path
            strokeInset = (float) (thickness / 2 * Math.cos(ARROW_ANGLE));
            invalidateSelf();
        }
    }

    public void setColor(int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);

            invalidateSelf();
        }
    }

    public void setGapBetweenBars(float gapBetweenBars) {
        if (gapBetweenBars != this.gapBetweenBars) {
            this.gapBetweenBars = gapBetweenBars;
            invalidateSelf();
        }
    }

    public void setProgress(float progress) {
        // Any float is stored unchanged; values outside 0–1 are not rejected.
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    public void setSpinBars(boolean spinBars) {
        if (this.spinBars != spinBars) {
            this.spinBars = spinBars;
            invalidateSelf();
        }
    }

    public void setFlipped(boolean flipped) {
        if (this.flipped != flipped) {
            this.flipped = flipped;
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return drawableSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawableSize;
    }

    @Override
    public int getOpacity() {
        // Anti-aliased strokes over an untouched background leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
