/*
 * initialize records the starting size when the animation starts, and applyTransformation moves
 * width and height linearly to targetSize on each frame by rewriting the view's layout params.
 */
package com;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks a view (a reaction icon) from its current size to a square of the given size in
 * pixels, through its layout params.
 */
public class IconBounceAnimation extends Animation {
    private final View view;
    private final int targetSize;
    private int startWidth;
    private int startHeight;

    public IconBounceAnimation(View view, int targetSize) {
        this.view = view;
        this.targetSize = targetSize;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A positive layout size is a fixed pixel value, while MATCH_PARENT and WRAP_CONTENT are
        // negative, so for those the measured size passed to initialize is used.
        startWidth = view.getLayoutParams().width > 0 ? view.getLayoutParams().width : width;
        startHeight = view.getLayoutParams().height > 0 ? view.getLayoutParams().height : height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Linear step: from 40 to 60 at time 0.5 gives 40 + 20 * 0.5 = 50, and the cast truncates
        // any fraction.
        params.width = (int) (startWidth + (targetSize - startWidth) * interpolatedTime);
        params.height = (int) (startHeight + (targetSize - startHeight) * interpolatedTime);
        view.setLayoutParams(params);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
