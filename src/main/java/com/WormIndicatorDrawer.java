/*
 * Draws one frame of the worm page indicator: a dot in the unselected color at the given center,
 * with the rounded worm in the selected color on top. The worm runs from rectStart to rectEnd
 * along the indicator's orientation, and its thickness is the animation's height, centered on the
 * given coordinate.
 */
package com;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rd.draw.data.Orientation;

/**
 * Contains logic of <b>Worm</b> indicator drawer.
 */
public class WormIndicatorDrawer extends BaseIndicatorDrawer {

    public WormIndicatorDrawer(Paint paint, IndicatorSettings indicator) {
        super(paint, indicator);

    }

    @Override
    public void draw(
            Canvas canvas,
            AnimationValue value,
            int coordinateX,
            int coordinateY) {

        // Values from other animations are ignored and leave the canvas unchanged.
        if (!(value instanceof WormAnimationValue)) {
            return;
        }

        WormAnimationValue worm = (WormAnimationValue) value;


        int rectStart = worm.getRectStart();
        int rectEnd = worm.getRectEnd();
        // Half the height is used so the worm is centered: height 10 at coordinateY 50 gives top
        // 45 and bottom 55.
        int height = worm.getHeight() / 2;

        int radius = indicator.getRadius();

        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();

        Orientation orientation = indicator.getOrientation();
        // A horizontal worm stretches along x; any other orientation stretches along y and is
        // centered on coordinateX.
        if (orientation == Orientation.HORIZONTAL) {
            rect.left = rectStart;
            rect.right = rectEnd;

            rect.top = coordinateY - height;
            rect.bottom = coordinateY + height;
        } else {
            rect.left = coordinateX - height;
            rect.right = coordinateX + height;

            rect.top = rectStart;
            rect.bottom = rectEnd;
        }

        // The circle is drawn first so the worm covers it where they overlap, and the shared
        // paint's color is set before each shape.
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
