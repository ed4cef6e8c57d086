/*
 * Draws one indicator dot as a filled circle, taking its color and its animated coordinate from
 * the options and the animation value.
 */
package com;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.draw.data.Orientation;

public class IndicatorDrawer extends BaseDrawer {

    public IndicatorDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }

    /**
     * Only a CoordinateValue produces output; any other IntValueProvider leaves the canvas
     * untouched. The dot at the selected position keeps the selected color and the forward
     * coordinate. Every other dot gets the unselected color, and the dot whose position equals
     * getAnimationDelay also switches to the reverse coordinate.
     */
    public void draw(Canvas canvas, IntValueProvider iValue, int position, int coordinateX, int coordinateY) {
        if (iValue instanceof CoordinateValue) {
            int color = options.getSelectedColor();
            int unselectedColor = options.getUnselectedColor();
            int normalColor = options.getNormalColor();
            int animationDelay = options.getAnimationDelay();
            int lastPosition = options.getLastPosition();
            int rtlOffset = options.getRtlOffset();
            CoordinateValue coordinateValue = (CoordinateValue) iValue;
            int coordinate = coordinateValue.getCoordinate();
            // Interactive mode takes the selected position from getLastPosition; otherwise it
            // comes from getRtlOffset. For example, non-interactive with rtlOffset 2 and
            // animationDelay 3: position 2 is drawn selected at getCoordinate, position 3
            // unselected at getCoordinateReverse, and position 0 unselected at getCoordinate.
            if (options.isInteractive()) {
                if (position == lastPosition) {
                    coordinate = coordinateValue.getCoordinate();
                } else {
                    if (position == animationDelay) {
                        coordinate = coordinateValue.getCoordinateReverse();
                    }
                    color = unselectedColor;
                }
            } else if (position == rtlOffset) {
                coordinate = coordinateValue.getCoordinate();
            } else {
                if (position == animationDelay) {
                    coordinate = coordinateValue.getCoordinateReverse();
                }
                color = unselectedColor;
            }
            paint.setColor(color);
            // The animated coordinate runs along x for HORIZONTAL and along y otherwise, while the
            // caller's fixed coordinate supplies the other axis; the radius argument is the value
            // read from getNormalColor.
            if (options.getOrientation() == Orientation.HORIZONTAL) {
                canvas.drawCircle((float) coordinate, (float) coordinateY, (float) normalColor, paint);
            } else {
                canvas.drawCircle((float) coordinateX, (float) coordinate, (float) normalColor, paint);
            }
        }
    }
}
