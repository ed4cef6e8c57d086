/*
 * Builds ten indicator drawers that all share one filled, anti-aliased Paint, and routes drawing
 * to them. A caller first stores the index and coordinates with setPositions, then calls one draw
 * method, which reads those stored fields. Because every drawer gets the same Paint instance, any
 * change one drawer makes to it carries into later draws by the others.
 */
package com;

import android.graphics.Canvas;
import android.graphics.Paint;

public class IndicatorPainters {
    public ColorIndicatorDrawer colorPainter;
    public IndicatorDotDrawer defaultPainter;
    public DropIndicatorDrawer dropPainter;
    public FillIndicatorDrawer fillPainter;
    /**
     * Index of the indicator being drawn, set by setPositions. It is read by the drawers that take
     * a position argument.
     */
    public int position;
    /**
     * X coordinate for the next draw; it is passed to every drawer.
     */
    public int coordinateX;
    /**
     * Y coordinate for the next draw; it is passed to every drawer.
     */
    public int coordinateY;
    public ScaleDownIndicatorDrawer scaleDownPainter;
    public ScaleIndicatorDrawer scalePainter;
    public SlideIndicatorDrawer slidePainter;
    public IndicatorDrawer swapPainter;
    public WormIndicatorDrawer thinWormPainter;
    public WormDrawer wormPainter;

    public IndicatorPainters(IndicatorOptions indicatorOptions) {
        // A single Paint is created here and handed to all ten drawers, so they do not each
        // allocate one.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        this.defaultPainter = new IndicatorDotDrawer(paint, indicatorOptions);
        this.colorPainter = new ColorIndicatorDrawer(paint, indicatorOptions);
        this.scalePainter = new ScaleIndicatorDrawer(paint, indicatorOptions);
        this.wormPainter = new WormDrawer(paint, indicatorOptions);
        this.slidePainter = new SlideIndicatorDrawer(paint, indicatorOptions);
        this.fillPainter = new FillIndicatorDrawer(paint, indicatorOptions);
        this.thinWormPainter = new WormIndicatorDrawer(paint, indicatorOptions);
        this.dropPainter = new DropIndicatorDrawer(paint, indicatorOptions);
        this.swapPainter = new IndicatorDrawer(paint, indicatorOptions);
        this.scaleDownPainter = new ScaleDownIndicatorDrawer(paint, indicatorOptions);
    }

    /**
     * Must be called before any draw method, since each one reads the position and coordinates
     * stored here.
     */
    public void setPositions(int i, int i2, int i3) {
        this.position = i;
        this.coordinateX = i2;
        this.coordinateY = i3;
    }

    /**
     * Draws the plain dot at the stored position and passes z through unchanged.
     */
    public void drawDefault(Canvas canvas, boolean z) {
        if (this.colorPainter != null) {
            this.defaultPainter.draw(canvas, this.position, z, this.coordinateX, this.coordinateY);
        }
    }

    public void drawColor(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.colorPainter != null) {
            this.colorPainter.draw(canvas, intValueProvider, this.position, this.coordinateX, this.coordinateY);
        }
    }

    /**
     * Each draw method is skipped when its drawer field is null. The fields are public and
     * non-final, so they can be replaced or cleared from outside.
     */
    public void drawScale(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.scalePainter != null) {
            this.scalePainter.draw(canvas, intValueProvider, this.position, this.coordinateX, this.coordinateY);
        }
    }

    /**
     * The worm, slide, thin-worm and drop drawers receive only the coordinates, not the stored
     * position.
     */
    public void drawWorm(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.wormPainter != null) {
            this.wormPainter.draw(canvas, intValueProvider, this.coordinateX, this.coordinateY);
        }
    }

    public void drawSlide(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.slidePainter != null) {
            this.slidePainter.draw(canvas, intValueProvider, this.coordinateX, this.coordinateY);
        }
    }

    public void drawFill(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.fillPainter != null) {
            this.fillPainter.draw(canvas, intValueProvider, this.position, this.coordinateX, this.coordinateY);
        }
    }

    public void drawThinWorm(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.thinWormPainter != null) {
            this.thinWormPainter.draw(canvas, intValueProvider, this.coordinateX, this.coordinateY);
        }
    }

    public void drawDrop(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.dropPainter != null) {
            this.dropPainter.draw(canvas, intValueProvider, this.coordinateX, this.coordinateY);
        }
    }

    public void drawSwap(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.swapPainter != null) {
            this.swapPainter.draw(canvas, intValueProvider, this.position, this.coordinateX, this.coordinateY);
        }
    }

    public void drawScaleDown(Canvas canvas, IntValueProvider intValueProvider) {
        if (this.scaleDownPainter != null) {
            this.scaleDownPainter.draw(canvas, intValueProvider, this.position, this.coordinateX, this.coordinateY);
        }
    }
}
