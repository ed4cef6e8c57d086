/*
 * Builds a CircularProgressDrawable from the constructor arguments, installs it as the target
 * view's background, and lets callers start and stop its animation.
 */
package com;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Spins a progress arc drawn as the background of the target view.
 */
public class SpinnerAnimator {
    private final CircularProgressDrawable drawable;

    public SpinnerAnimator(View target, @ColorRes int color, float arrowScale, float centerRadius, float strokeWidth) {
        drawable = new CircularProgressDrawable(target.getContext());
        // The colour argument is a resource id, resolved against the target's context, not a
        // colour value.
        drawable.setColorSchemeColors(ContextCompat.getColor(target.getContext(), color));
        drawable.setArrowScale(arrowScale);
        drawable.setCenterRadius(centerRadius);
        drawable.setStrokeWidth(strokeWidth);
        // This replaces any background the target had before.
        target.setBackground(drawable);
    }

    public void start() {
        drawable.start();
    }

    public void stop() {
        drawable.stop();
    }
}
