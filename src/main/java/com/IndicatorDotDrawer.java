/*
 * Draws one circular page-indicator dot on a canvas, taking its radius, color and paint from the
 * shared indicator options. The fill paint comes from BaseDrawer. A second, stroke-only paint is
 * built once in the constructor and outlines unselected dots when the animation type is FILL.
 */
package com;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.type.AnimationType;

public class IndicatorDotDrawer extends BaseDrawer {
    public Paint strokePaint;

    public IndicatorDotDrawer(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        // The initial stroke width comes from getScrollSpeed; drawDot sets that same value again
        // before each outlined dot.
        this.strokePaint.setStrokeWidth(indicatorOptions.getScrollSpeed());
    }

    public void drawDot(Canvas canvas, int indexPosition, boolean isSelectedPosition, int x, int y) {
        float scaleFactor = this.options.getNormalColor();
        int padding = this.options.getScrollSpeed();
        float scaleFactor2 = this.options.getScaleValue();
        int selectedColor = this.options.getPageCount();
        int unselectedColor = this.options.getInteractionOffset();
        int selectedPosition = this.options.getAnimationDelay();
        AnimationType animator = this.options.getAnimationType();
        // Radius example: getNormalColor 8 with scale 0.5 gives 4 for an unselected dot under
        // SCALE, or a selected dot under SCALE_DOWN; every other case keeps 8.
        if ((animator == AnimationType.SCALE && !isSelectedPosition) || (animator == AnimationType.SCALE_DOWN && isSelectedPosition)) {
            scaleFactor *= scaleFactor2;
        }
        // Color and paint compare indexPosition with getAnimationDelay, while the scaling above
        // uses the isSelectedPosition flag instead.
        int color = indexPosition == selectedPosition ? selectedColor : unselectedColor;
        Paint paint = (animator == AnimationType.FILL && indexPosition != selectedPosition) ? this.strokePaint : this.fillPaint;
        if (animator == AnimationType.FILL && indexPosition != selectedPosition) {
            paint.setStrokeWidth(padding);
        }
        paint.setColor(color);
        canvas.drawCircle(x, y, scaleFactor, paint);
    }
}
