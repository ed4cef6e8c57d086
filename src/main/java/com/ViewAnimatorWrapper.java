/*
 * Wraps a view's property animator behind a weak reference, so animations can be set up without
 * keeping the view alive. Each call looks the view up again. If it has been collected, setters do
 * nothing but still return this for chaining, getDuration returns 0, and cancel and start are
 * skipped. view.animate() returns the view's own animator, so settings from successive calls add
 * up on it until start runs. Listeners are adapted to platform animator listeners and receive the
 * view instead of the animator.
 */
package com;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {

    /**
     * Weak, so a wrapper never keeps the view from being garbage collected. Every method must
     * therefore handle a cleared reference.
     */
    public final WeakReference<View> viewRef;

    public Runnable startAction = null;

    public Runnable endAction = null;

    public int oldLayerType = -1;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * The ValueAnimator argument is dropped; the listener only learns which view changed.
     */
    public static void notifyUpdate(ViewPropertyAnimatorUpdateListener listener, View view, ValueAnimator valueAnimator) {
        listener.onAnimationUpdate(view);
    }

    public ViewAnimatorWrapper alpha(float f) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
        return this;
    }

    public void cancel() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public long getDuration() {
        View view = this.viewRef.get();
        if (view != null) {
            // Returns 0 when the view is gone, which callers cannot tell apart from a real zero
            // duration.
            return view.animate().getDuration();
        }
        return 0;
    }

    public ViewAnimatorWrapper setDuration(long j) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
        return this;
    }

    public ViewAnimatorWrapper setInterpolator(Interpolator interpolator) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
        return this;
    }

    public ViewAnimatorWrapper setListener(ViewPropertyAnimatorListener listener) {
        View view = this.viewRef.get();
        if (view != null) {
            applyListener(view, listener);
        }
        return this;
    }

    /**
     * Each callback forwards the view captured here, not the Animator. A null listener clears the
     * one set before, since the view's animator holds one listener at a time.
     */
    public final void applyListener(final View view, final ViewPropertyAnimatorListener listener) {
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    public ViewAnimatorWrapper setStartDelay(long j) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(j);
        }
        return this;
    }

    public ViewAnimatorWrapper setUpdateListener(final ViewPropertyAnimatorUpdateListener listener) {
        // The view is read once into a final local. The anonymous update listener then keeps a
        // strong reference to it for as long as the animator holds that listener.
        final View view = this.viewRef.get();
        if (view != null) {
            ValueAnimator.AnimatorUpdateListener animatorUpdateListener = null;
            // A null listener leaves the adapter null, which clears any update listener set
            // before.
            if (listener != null) {
                animatorUpdateListener = (ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        ViewAnimatorWrapper.notifyUpdate(listener, view, valueAnimator);
                    }
                };
            }
            // Goes through the nested helper, which only calls
            // ViewPropertyAnimator.setUpdateListener and returns its result.
            ViewAnimatorCompat.setUpdateListener(view.animate(), animatorUpdateListener);
        }
        return this;
    }

    public void start() {
        View view = this.viewRef.get();
        if (view != null) {
            // Starts the pending property animations now instead of waiting for the next animation
            // frame.
            view.animate().start();
        }
    }

    public ViewAnimatorWrapper translationY(float f) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
        return this;
    }

    public abstract static class ViewAnimatorCompat {
        public static ViewPropertyAnimator setUpdateListener(ViewPropertyAnimator viewPropertyAnimator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
            return viewPropertyAnimator.setUpdateListener(animatorUpdateListener);
        }
    }
}
