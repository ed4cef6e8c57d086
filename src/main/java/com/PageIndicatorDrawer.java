/*
 * Draws a row of page indicators from the IndicatorOptions config. For each index from 0 to
 * getCount, it computes coordinates, stores them in the shared painters, and decides whether the
 * index is active. Inactive indices, and every index while no currentItem provider is set, get a
 * plain dot. Active indices are drawn by the drawer chosen from the config's animation type, using
 * the currentItem value provider.
 */
package com;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class PageIndicatorDrawer {
    /**
     * Value provider passed to the animated drawers. While it is null, every index is drawn with
     * drawDefault.
     */
    public IntValueProvider currentItem;
    public IndicatorOptions config;
    public IndicatorPainters painters;

    public interface Listener {
    }

    public PageIndicatorDrawer(IndicatorOptions indicatorOptions) {
        this.config = indicatorOptions;
        this.painters = new IndicatorPainters(indicatorOptions);
    }

    public void drawIndicators(Canvas canvas) {
        int iCount = this.config.getCount();
        for (int i = 0; i < iCount; i++) {
            drawIndicator(canvas, i, CoordinateUtils.getCoordinateX(this.config, i), CoordinateUtils.getCoordinateY(this.config, i));
        }
    }

    public final void drawIndicator(Canvas canvas, int i, int i2, int i3) {
        boolean zIsInteractive = this.config.isInteractive();
        int selectedPosition = this.config.getSelectedPosition();
        int selectingPosition = this.config.getSelectingPosition();
        int lastSelectedPosition = this.config.getLastSelectedPosition();
        // In non-interactive mode the selected and last-selected indices are active; in
        // interactive mode the selected and selecting indices are. For example, with selected 2
        // and selecting 3 in interactive mode, indices 2 and 3 are active.
        boolean z = (!zIsInteractive && (i == selectedPosition || i == lastSelectedPosition)) | (zIsInteractive && (i == selectedPosition || i == selectingPosition));
        // The position is stored first because both drawing paths read it from the painters.
        this.painters.setPositions(i, i2, i3);
        if (this.currentItem == null || !z) {
            this.painters.drawDefault(canvas, z);
        } else {
            drawWithAnimation(canvas);
        }
    }

    /**
     * NONE draws the plain dot marked active, and any unlisted type draws nothing.
     */
    public final void drawWithAnimation(Canvas canvas) {
        switch (this.config.getAnimationType()) {
            case NONE:
                this.painters.drawDefault(canvas, true);
                return;
            case COLOR:
                this.painters.drawColor(canvas, this.currentItem);
                return;
            case SCALE:
                this.painters.drawScale(canvas, this.currentItem);
                return;
            case WORM:
                this.painters.drawWorm(canvas, this.currentItem);
                return;
            case SLIDE:
                this.painters.drawSlide(canvas, this.currentItem);
                return;
            case FILL:
                this.painters.drawFill(canvas, this.currentItem);
                return;
            case THIN_WORM:
                this.painters.drawThinWorm(canvas, this.currentItem);
                return;
            case DROP:
                this.painters.drawDrop(canvas, this.currentItem);
                return;
            case SWAP:
                this.painters.drawSwap(canvas, this.currentItem);
                return;
            case SCALE_DOWN:
                this.painters.drawScaleDown(canvas, this.currentItem);
                return;
            default:
                return;
        }
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        // A null event is ignored. Only action value 1 forwards its coordinates to
        // onPressReleased.
        if (motionEvent == null) {
            return;
        }
        if (motionEvent.getAction() == 1) {
            onPressReleased(motionEvent.getX(), motionEvent.getY());
        }
    }

    public final void onPressReleased(float f, float f2) {
    }

    public void setCurrentItem(IntValueProvider intValueProvider) {
        this.currentItem = intValueProvider;
    }

    public void setListener(Listener listener) {
    }
}
