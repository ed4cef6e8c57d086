/*
 * Extends the worm indicator so that, while the indicator's edges slide to a new position, its
 * height drops from the diameter to the radius and back. configure builds one AnimatorSet of four
 * children: two edge animators that receive pulseState and two height animators that write into it
 * and report it to the listener. setAnimationProgress seeks each child by hand from a progress
 * fraction instead of playing the set.
 */
package com;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/** Worm animation whose indicator shrinks in height and grows back while it moves. */
public class DotPulseAnimator extends WormAnimation {

    /**
     * Start, end and height of the indicator, shared by all four child animators and passed to the
     * listener on every height update.
     */
    public PulseValue pulseState = new PulseValue();

    public DotPulseAnimator(AnimationController.AnimationListener listener) {
        super(listener);
    }

    @Override
    public WormAnimation configure(int coordinateStart, int coordinateEnd, int radius, boolean isRightSide) {
        // When hasChanges reports no difference, the existing animator is kept and nothing is
        // rebuilt.
        if (!hasChanges(coordinateStart, coordinateEnd, radius, isRightSide)) return this;
        this.animator = buildAnimator();
        this.coordinateStart = coordinateStart;
        this.coordinateEnd = coordinateEnd;
        this.radius = radius;
        this.isRightSide = isRightSide;
        // The indicator starts as a square centred on coordinateStart; for example, start 50 and
        // radius 10 give edges 40 and 60 and a height of 20.
        final int diameter = radius * 2;
        this.rectLeftEdge = coordinateStart - radius;
        this.rectRightEdge = coordinateStart + radius;
        pulseState.setStart(rectLeftEdge);
        pulseState.setEnd(rectRightEdge);
        pulseState.setHeight(diameter);
        final WormAnimation.RectValues w = getRectValues(isRightSide);
        final long longValue_mDuration = this.animationDuration;
        // With a 500 ms duration the left edge runs 0–400 ms and the right edge 100–500 ms. The
        // height shrinks over 0–250 ms and grows over 250–500 ms, so every child ends exactly at
        // the duration.
        final ValueAnimator ofLeft = createEdgeAnimator(
                w.leftFrom, w.leftTo,
                (long) (longValue_mDuration * 0.8),
                false, pulseState);
        final ValueAnimator ofRight = createEdgeAnimator(
                w.rightFrom, w.rightTo,
                (long) (longValue_mDuration * 0.8),
                true, pulseState);
        ofRight.setStartDelay((long) (longValue_mDuration * 0.2));
        final ValueAnimator scaleDown = createAnimator(diameter, radius, (long) (longValue_mDuration * 0.5));
        final ValueAnimator scaleUp = createAnimator(radius, diameter, (long) (longValue_mDuration * 0.5));
        scaleUp.setStartDelay((long) (longValue_mDuration * 0.5));
        ((AnimatorSet) animator).playTogether(ofLeft, ofRight, scaleDown, scaleUp);
        return this;
    }

    /**
     * Overridden only so that chained calls keep the DotPulseAnimator type.
     */
    @Override
    public DotPulseAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    /**
     * Eased integer height animator; each frame goes through applyAnimatedValue.
     */
    public final ValueAnimator createAnimator(int start, int end, long duration) {
        final ValueAnimator scaleAnimation = ValueAnimator.ofInt(start, end);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(duration);
        scaleAnimation.addUpdateListener((ValueAnimator.AnimatorUpdateListener) animation -> applyAnimatedValue(animation));
        return scaleAnimation;
    }

    public final void applyAnimatedValue(ValueAnimator animation) {
        final int value = (int) animation.getAnimatedValue();
        pulseState.setHeight(value);
        if (listener != null) {
            listener.onAnimationValueUpdated(pulseState);
        }
    }

    @Override
    public DotPulseAnimator setAnimationProgress(float progress) {
        if (animator == null) {
            return this;
        }
        // Progress is mapped to a time on the whole set. Each child's start delay is then
        // subtracted and the result clamped to that child's duration. For example, 0.3 of 500 ms
        // gives 150 ms, so the right edge gets 50 ms and scale-up (delay 250) gets 0.
        final long playTime = (long) (progress * animationDuration);
        final int count = ((AnimatorSet) animator).getChildAnimations().size();
        for (int i = 0; i < count; i++) {
            final ValueAnimator child = (ValueAnimator) ((AnimatorSet) animator).getChildAnimations().get(i);
            long childPlayTime = playTime - child.getStartDelay();
            final long duration = child.getDuration();
            if (childPlayTime > duration) {
                childPlayTime = duration;
            } else if (childPlayTime < 0) {
                childPlayTime = 0;
            }
            // The last child is scale-up. Skipping it before its delay keeps it from overwriting
            // the height that scale-down has just set.
            final boolean isLast = i == count - 1;
            if (isLast && childPlayTime <= 0) {
                continue;
            }
            // Children whose values were never set cannot be seeked, so they are left alone.
            if (child.getValues() == null || child.getValues().length <= 0) {
                continue;
            }
            child.setCurrentPlayTime(childPlayTime);
        }
        return this;
    }
}
