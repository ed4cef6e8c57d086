/*
 * Lazily creates and caches animation objects, each built with the listener passed to the holder's
 * constructor. Each getter checks its field, constructs the object on the first call and returns
 * that same instance on later calls. Because the fields are public, an instance assigned from
 * outside is returned instead of a new one. Getter and field names do not always line up:
 * getSlideAnimation caches its mt3 in scaleDownAnimation, and getScaleDownAnimation caches its ds4
 * in thinWormAnimation2.
 */
package com;

import com.rd.animation.type.DropAnimation;

public class AnimationHolder {
    /**
     * Read only when an animation is first built, so replacing it later affects only animations
     * not yet created.
     */
    public AnimationListener listener;
    public t8 colorAnimation;
    public zm3 scaleAnimation;
    public w24 wormAnimation;
    public DropAnimation dropAnimation;
    public rh1 fillAnimation;
    public cn3 swapAnimation;
    public mt3 scaleDownAnimation;
    public DotPulseAnimator thinWormAnimation;
    public ds4 thinWormAnimation2;

    public AnimationHolder(AnimationListener listener) {
        this.listener = listener;
    }

    public t8 getColorAnimation() {
        if (colorAnimation == null) {
            colorAnimation = new t8(listener);
        }
        return colorAnimation;
    }

    public DropAnimation getDropAnimation() {
        if (dropAnimation == null) {
            dropAnimation = new DropAnimation(listener);
        }
        return dropAnimation;
    }

    public rh1 getFillAnimation() {
        if (fillAnimation == null) {
            fillAnimation = new rh1(listener);
        }
        return fillAnimation;
    }

    public zm3 getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new zm3(listener);
        }
        return scaleAnimation;
    }

    public cn3 getSwapAnimation() {
        if (swapAnimation == null) {
            swapAnimation = new cn3(listener);
        }
        return swapAnimation;
    }

    public mt3 getSlideAnimation() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new mt3(listener);
        }
        return scaleDownAnimation;
    }

    public w24 getWormAnimation() {
        if (wormAnimation == null) {
            wormAnimation = new w24(listener);
        }
        return wormAnimation;
    }

    public DotPulseAnimator getThinWormAnimation() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new DotPulseAnimator(listener);
        }
        return thinWormAnimation;
    }

    public ds4 getScaleDownAnimation() {
        if (thinWormAnimation2 == null) {
            thinWormAnimation2 = new ds4(listener);
        }
        return thinWormAnimation2;
    }

    /**
     * Callback type handed to each animation constructor above; it takes an IntValueProvider.
     */
    public interface AnimationListener {
        void onAnimationValueUpdated(IntValueProvider value);
    }
}
