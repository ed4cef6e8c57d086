/*
 * Singleton of view animation helpers for a swipeable view: it slides views along X or Y, slides
 * pairs of views past each other, fades, scales buttons on press and swaps text with a fade. Most
 * slide and cross-fade methods share one static flag: they start only when it is true, clear it,
 * and set it back in the end callback of their last animation, so a call made during a running
 * animation is ignored. expandPanel and expandViewX record the starting X offset that
 * collapsePanel and collapseViewX later animate back to, so a collapse expects its matching expand
 * to have run first.
 */
package ru.belrolia.reader5.ui.view.swipeableView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public final class AnimationUtils {

    private static final int KButtonPressAnimationDuration = 200;
    private static final int KAnimationDuration = 400;
    private static final int KTextAnimationDuration = 300;
    /**
     * Horizontal distance in pixels that a side control slides off or on during the panel
     * animations, 400 by default and changeable through its setter.
     */
    private static int mAnimationHorizControlShift = 400;
    // Cleared while a guarded animation runs, so that a new one is not started on top of it
    private static boolean mAnimationEndedFlag = true;
    /**
     * Starting X offset saved by expandPanel or expandViewX and used as the target by
     * collapsePanel and collapseViewX; it stays 0 until one of the expand methods has run.
     */
    private static float mViewTranslatetionX;
    private static final float mViewTranslatetionY = 0;

    /**
     * Single shared instance; the constructor is private, and all state is static, so every caller
     * sees the same flag and saved offset.
     */
    public static final AnimationUtils INSTANCE = new AnimationUtils();

    private AnimationUtils() {
    }

    public final int getKAnimationDuration() {
        return KAnimationDuration;
    }

    public final int getKButtonPressAnimationDuration() {
        return KButtonPressAnimationDuration;
    }

    public final int getKTextAnimationDuration() {
        return KTextAnimationDuration;
    }

    public final boolean getMAnimationEndedFlag$reader_spafrRelease() {
        return mAnimationEndedFlag;
    }

    public final int getMAnimationHorizControlShift$reader_spafrRelease() {
        return mAnimationHorizControlShift;
    }

    /**
     * Setting this to true by hand lets guarded methods start again if an animation was cancelled
     * before its end callback could reset the flag.
     */
    public final void setMAnimationEndedFlag$reader_spafrRelease(final boolean mAnimationEndedFlag) {
        AnimationUtils.mAnimationEndedFlag = mAnimationEndedFlag;
    }

    public final void setMAnimationHorizControlShift$reader_spafrRelease(final int mAnimationHorizControlShift) {
        AnimationUtils.mAnimationHorizControlShift = mAnimationHorizControlShift;
    }

    /**
     * Slides the view vertically to aValue only when it is not already at translationY 0 and no
     * guarded animation is running; if it sits at 0, nothing happens and the flag stays untouched.
     */
    public final void expandView(final View aView, final int aValue) {
        if (AnimationUtils.mAnimationEndedFlag) {
            if (!(aView.getTranslationY() == 0.0f)) {
                AnimationUtils.mAnimationEndedFlag = false;
                aView.animate().translationY(aValue).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimationUtils.INSTANCE.setMAnimationEndedFlag$reader_spafrRelease(true);
                    }
                });
            }
        }
    }

    /**
     * Unlike expandView, this always animates when the flag allows it, even if the view is already
     * at aValue, and it calls the handler only after the flag is restored.
     */
    public final void collapseView(final View aView, final int aValue, final AnimationHandler aAnimationHandler) {
        if (AnimationUtils.mAnimationEndedFlag) {
            AnimationUtils.mAnimationEndedFlag = false;
            aView.animate().translationY(aValue).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AnimationUtils.INSTANCE.setMAnimationEndedFlag$reader_spafrRelease(true);
                    aAnimationHandler.AnimationFinished();
                }
            });
        }
    }

    /**
     * Slides the panel from its current X offset to 0 and, a third of the duration later (400 / 3
     * = 133 ms by integer division), slides the other view out by the control shift.
     */
    public final void expandPanel(final View aPanel, final View aToHideView) {
        if (AnimationUtils.mAnimationEndedFlag) {
            if (!(aPanel.getTranslationX() == 0.0f)) {
                AnimationUtils.mAnimationEndedFlag = false;
                // Saved so collapsePanel can return the panel to this offset, e.g. -300 if the
                // panel started 300 px to the left.
                AnimationUtils.mViewTranslatetionX = aPanel.getTranslationX();
                // The empty listener replaces any listener left on this view's property animator
                // by an earlier call, so that old callback does not fire again.
                aPanel.animate().translationX(0.0f).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                aToHideView.postDelayed(() -> {
                            // The flag is reset only here, at the end of the second, later
                            // animation, so the whole two-step sequence counts as one guarded
                            // animation.
                            aToHideView.animate().translationX(-AnimationUtils.mAnimationHorizControlShift).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    AnimationUtils.INSTANCE.setMAnimationEndedFlag$reader_spafrRelease(true);
                                    aToHideView.setVisibility(View.GONE);
                                }
                            });

                        }

                        , AnimationUtils.KAnimationDuration / 3);
            }
        }
    }

    public final void collapsePanel(final View aPanel, final View aMakeVisibleView) {
        if (AnimationUtils.mAnimationEndedFlag) {
            AnimationUtils.mAnimationEndedFlag = false;
            // The panel is snapped to 0 first, so the slide always starts from the expanded
            // position, whatever its offset was.
            aPanel.setTranslationX(0.0f);

            aPanel.animate().translationX(AnimationUtils.mViewTranslatetionX).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });

            // The hidden view is made visible and placed one control shift to the left before it
            // slides back to 0, reversing what expandPanel did; the flag resets only when this
            // slide ends.
            aMakeVisibleView.postDelayed(() -> {
                        aMakeVisibleView.setVisibility(View.VISIBLE);
                        aMakeVisibleView.setTranslationX(-AnimationUtils.mAnimationHorizControlShift);
                        aMakeVisibleView.animate().translationX(0.0f).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                AnimationUtils.INSTANCE.setMAnimationEndedFlag$reader_spafrRelease(true);
                            }
                        });
                    }

                    , AnimationUtils.KAnimationDuration / 3);
        }
    }

    /**
     * Same slide to X 0 as expandPanel without a second view; visibility is set in
     * onAnimationStart, so a view that was GONE appears once it begins to move.
     */
    public final void expandViewX(final View aView) {
        if (AnimationUtils.mAnimationEndedFlag) {
            boolean viewVisibility = aView.getTranslationX() == 0.0f;

            if (!viewVisibility) {
                AnimationUtils.mAnimationEndedFlag = false;
                AnimationUtils.mViewTranslatetionX = aView.getTranslationX();

                aView.animate().translationX(0.0f).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        aView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimationUtils.INSTANCE.setMAnimationEndedFlag$reader_spafrRelease(true);
                    }
                });
            }
        }
    }

    /**
     * Returns the view to the offset saved by the last expand, then hides it, resets the flag and
     * tells the handler, in that order.
     */
    public final void collapseViewX(final View aView, final AnimationHandler aAnimationHandler) {
        if (AnimationUtils.mAnimationEndedFlag) {
            AnimationUtils.mAnimationEndedFlag = false;
            aView.animate().translationX(AnimationUtils.mViewTranslatetionX).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    aView.setVisibility(View.GONE);
                    AnimationUtils.INSTANCE.setMAnimationEndedFlag$reader_spafrRelease(true);
                    aAnimationHandler.AnimationFinished();
                }
            });
        }
    }

    /**
     * Unlike the other slides, this clears the flag without checking it, so it always starts, even
     * during another guarded animation, and a null listener is allowed.
     */
    public final void expandViewY(final View aView, final int aUpTranslationValue, final OnAnimationFinishedListener onAnimationFinishedListener) {
        AnimationUtils.mAnimationEndedFlag = false;
        aView.animate().translationY(aUpTranslationValue).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationUtils.INSTANCE.setMAnimationEndedFlag$reader_spafrRelease(true);
                if (onAnimationFinishedListener != null) {
                    onAnimationFinishedListener.onAnimationFinished();
                }
            }
        });
    }


    /**
     * Vertical version of crossFade: the incoming view starts one outgoing-view height below and
     * moves to 0 while the outgoing view moves the same height up, then becomes GONE.
     */
    public final void crossFadeY(final View pToShowVisibleView, final View pToHideView) {
        if (AnimationUtils.mAnimationEndedFlag) {
            AnimationUtils.mAnimationEndedFlag = false;
            int viewHeight = pToHideView.getHeight();
            pToShowVisibleView.getHeight();
            pToShowVisibleView.setTranslationY(viewHeight);
            pToShowVisibleView.setVisibility(View.VISIBLE);

            // A null listener drops any callback left on this view's animator; only the outgoing
            // view's end resets the flag.
            pToShowVisibleView.animate().translationY(0).setDuration(AnimationUtils.KAnimationDuration).setListener(null);

            pToHideView.animate().translationY(-viewHeight).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    pToHideView.setVisibility(View.GONE);
                    AnimationUtils.mAnimationEndedFlag = true;
                }
            });
        }
    }

    public final void crossFade(final View aToMakeVisibleView, final View aToHideView) {
        if (AnimationUtils.mAnimationEndedFlag) {
            AnimationUtils.mAnimationEndedFlag = false;
            // The outgoing width sets the distance for both views, e.g. 1080 px: the incoming view
            // moves from 1080 to 0 and the outgoing one from 0 to -1080.
            float viewWidth = aToHideView.getWidth();
            // Both views move the same way: the incoming one comes from the outgoing width to 0
            // while the outgoing one leaves toward the negative of that width.
            aToMakeVisibleView.setTranslationX(viewWidth);
            aToMakeVisibleView.setVisibility(View.VISIBLE);

            aToMakeVisibleView.animate().translationX(0).setDuration(AnimationUtils.KAnimationDuration).setListener(null);

            aToHideView.animate().translationX(-viewWidth).setDuration(AnimationUtils.KAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    aToHideView.setVisibility(View.GONE);
                    AnimationUtils.mAnimationEndedFlag = true;
                }
            });
        }
    }

    /**
     * clearAnimation cancels a view Animation such as the fill-after ones from getFadeOut and
     * getFadeIn, which would otherwise keep overriding the alpha. When showing, alpha starts at 0
     * before the view becomes visible, so it does not flash; when hiding, visibility is left
     * alone, so the caller's listener must change it if needed.
     */
    public final void makeVisible(final View aView, final boolean aToVisible, final AnimatorListenerAdapter aAnimatorListenerAdapter, final long aAnimationDuration) {
        aView.clearAnimation();
        if (aToVisible) {
            aView.setAlpha(0);
            aView.setVisibility(View.VISIBLE);
        }
        aView.animate().alpha(aToVisible ? 1 : 0).setDuration(aAnimationDuration).setListener(aAnimatorListenerAdapter);
    }

    public final void onButtonPressed(final View aView) {
        // Grows the view to 1.5 times its size over 200 ms; the empty listener replaces any
        // listener left from onButtonReleased.
        aView.animate().scaleX(1.5f).scaleY(1.5f).setDuration(AnimationUtils.KButtonPressAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    public final void onButtonReleased(final View aView, final AnimatorListenerAdapter aAnimatorListenerAdapter) {
        // Returns the scale to 1.0 over the same 200 ms and hands the end of the animation to the
        // caller's listener, which may be null.
        aView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(AnimationUtils.KButtonPressAnimationDuration).setListener(aAnimatorListenerAdapter);
    }

    public final Animation getFadeOut() {
        // Goes from alpha 0 to 1 over 400 ms; fill-after keeps the final alpha once it ends, until
        // the animation is cleared.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(AnimationUtils.KAnimationDuration);
        animation.setFillAfter(true);

        return animation;
    }

    public final Animation getFadeIn() {
        // Goes from alpha 1 to 0 over 400 ms, also kept after the end by fill-after.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(AnimationUtils.KAnimationDuration);
        animation.setFillAfter(true);

        return animation;
    }

    /**
     * Does nothing when the text already matches; otherwise it fades out over 300 ms, swaps the
     * text at the end and fades back in over 300 ms, 600 ms in all. String.compareTo throws on a
     * null aText.
     */
    public final void changeText(final TextView aView, final String aText) {
        if (!(aView.getText().toString().compareTo(aText) == 0)) {
            aView.setAlpha(1.0f);

            aView.animate().alpha(0.0f).setDuration(AnimationUtils.KTextAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    aView.setText(aText);

                    aView.animate().alpha(1.0f).setDuration(AnimationUtils.KTextAnimationDuration).setListener(null);
                }
            });
        }
    }

    /**
     * Callback run by collapseView and collapseViewX after the flag has been reset.
     */
    public interface AnimationHandler {
        void AnimationFinished();
    }

    /**
     * Optional callback run by expandViewY after its slide ends.
     */
    public interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }
}
