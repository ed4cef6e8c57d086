/*
 * Auto-scrolls a target View while a finger rests near its edges. onTouch turns the finger's
 * position inside an edge band into a signed velocity per axis, through computeDelta,
 * computeInterpolatedDelta and computeEdgeValue, and stores it in the shared ScrollAnimator.
 * startScroll runs ScrollRunnable, after the activation delay if one applies. The runnable starts
 * the animator on its first frame and calls the subclass's scrollBy every animation frame. It
 * stops when the ramp-down ends or the subclass reports no room. UP and CANCEL call stopScroll,
 * and nothing happens until setEnabled(true).
 */
package com;

import androidx.core.view.ViewCompat;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public abstract class ScrollHelper implements View.OnTouchListener {

  public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

  /**
   * onTouch writes the velocity here, and ScrollRunnable reads the per-frame deltas from it.
   */
  public final ScrollAnimator scroller = new ScrollAnimator();
  /**
   * With its default factor this maps t to t squared, so speed grows slowly at the inner border of
   * a band and fastest at the edge.
   */
  public final Interpolator interpolator = new AccelerateInterpolator();
  public final View target;

  /**
   * Stays true from startScroll until stopScroll cancels a pending start, or until the runnable
   * sees the ramp-down finish or no room left.
   */
  public boolean animating;
  public Runnable animationRunnable;

  /**
   * Index 0 is horizontal and index 1 is vertical. relativeEdges is the band as a fraction of the
   * view size, capped in pixels by maxEdges.
   */
  public float[] relativeEdges = new float[] { 0f, 0f };
  public float[] maxEdges = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
  /**
   * Velocities are stored in pixels per millisecond, because the setters divide their per-second
   * inputs by 1000.
   */
  public float[] relativeVelocity = new float[] { 0f, 0f };
  public float[] minVelocity = new float[] { 0f, 0f };
  public float[] maxVelocity = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };

  /**
   * Selects computeEdgeValue's rule. Types 0 and 1 react inside the band, and type 2 reacts only
   * past the edge.
   */
  public int edgeType;
  public boolean enabled;
  public boolean consumeTouches;
  public boolean pendingStart;
  public int delayMillis;
  /**
   * Ensures that only the first start after ACTION_DOWN waits for the activation delay.
   */
  public boolean delaySent;
  public boolean needsCancelEvent;

  public ScrollHelper(View view) {
    target = view;
    // Defaults in dp per second are converted to pixels with rounding. At density 2.0 the maximum
    // becomes 3150 px/s and the minimum 630 px/s, stored as 3.15 and 0.63 px/ms.
    float density = Resources.getSystem().getDisplayMetrics().density;
    float simpleMaxVelocity = (int) ((1575 * density) + 0.5f);
    setMaxVelocity(simpleMaxVelocity, simpleMaxVelocity);
    float simpleMinVelocity = (int) ((315 * density) + 0.5f);
    setMinVelocity(simpleMinVelocity, simpleMinVelocity);
    setEdgeType(1);
    setMaxEdges(Float.MAX_VALUE, Float.MAX_VALUE);
    // Bands cover 20% of each size, and a relative velocity of 1 means one target size per second
    // at full strength.
    setRelativeEdges(0.2f, 0.2f);
    setRelativeVelocity(1f, 1f);
    setActivationDelay(TAP_TIMEOUT);
    setRampDuration(500);
    setMaxDuration(500);
  }

  public abstract void scrollBy(int dx, int dy);
  public abstract boolean canScrollVertical(int speed);
  public abstract boolean canScrollHorizontal(int speed);

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (!enabled) {
      return false;
    }
    // DOWN resets per-gesture flags and, like MOVE, goes on to the velocity update below. UP and
    // CANCEL start the ramp-down.
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        needsCancelEvent = true;
        delaySent = false;
        break;

      case MotionEvent.ACTION_MOVE:
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        stopScroll();
        return consumeTouches && animating;

      default:
        return consumeTouches && animating;
    }
    // Position is measured against the touched view's size, but speed is scaled by the target's
    // size.
    float deltaX = computeDelta(0, motionEvent.getX(), view.getWidth(), target.getWidth());
    float deltaY = computeDelta(1, motionEvent.getY(), view.getHeight(), target.getHeight());
    scroller.setVelocity(deltaX, deltaY);
    // While already animating, the new velocity simply replaces the old one without restarting.
    if (!animating && canScroll()) {
      startScroll();
    }
    return consumeTouches && animating;
  }

  /**
   * Delivers a synthetic ACTION_CANCEL to the target, then recycles it because MotionEvent.obtain
   * takes events from a pool.
   */
  public void cancelTouch() {
    long now = SystemClock.uptimeMillis();
    MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
    target.onTouchEvent(cancel);
    cancel.recycle();
  }

  /**
   * Returns a signed velocity in px/ms that is negative toward the start edge, or 0 outside both
   * bands. Example: a y size of 1000 with a band of 200 and a touch at 50 gives a strength of
   * -0.5625. With a target of 1000, the raw 0.5625 is raised to the 0.63 minimum, so the result is
   * -0.63.
   */
  public final float computeDelta(int direction, float motion, float viewSize, float listParentSize) {
    float relativeEdge;
    float maxEdge;
    float minVel;
    float maxVel;
    float relativeVel;
    float targetVel;
    final float boundsTop;
    relativeEdge = relativeEdges[direction];
    maxEdge = maxEdges[direction];
    boundsTop = motion;
    final float position;
    position = computeInterpolatedDelta(relativeEdge, viewSize, maxEdge, boundsTop);
    if (position == 0) {
      return 0;
    }
    relativeVel = relativeVelocity[direction];
    minVel = minVelocity[direction];
    maxVel = maxVelocity[direction];
    targetVel = relativeVel * listParentSize;
    // The clamp works on the magnitude, so the minimum and maximum apply equally in both
    // directions.
    if (position > 0) {
      return clamp(position * targetVel, minVel, maxVel);
    }
    return -clamp(-position * targetVel, minVel, maxVel);
  }

  /**
   * The parameters are, in order, the relative edge, the size, the pixel cap and the touch
   * coordinate, and they are reused as locals. The band is the relative edge times the size,
   * limited to [0, cap]. The start-edge strength is subtracted from the end-edge strength, and the
   * interpolator shapes the magnitude. For example, strengths of 0.75 and 0 give -0.5625.
   */
  public final float computeInterpolatedDelta(float maxEdge,
                                              float size,
                                              float minEdge,
                                              float motion) {
    maxEdge = clamp(maxEdge * size, 0f, minEdge);
    minEdge = computeEdgeValue(motion, maxEdge);
    motion = computeEdgeValue(size - motion, maxEdge);
    size = motion - minEdge;
    if (size < 0) {
      return -interpolator.getInterpolation(-size);
    } else if (size > 0) {
      return interpolator.getInterpolation(size);
    }
    return 0;
  }

  /**
   * Returns how strongly a distance from one edge asks for scrolling. A zero-width band returns 0
   * before any division. With a band of 200, a distance of 50 gives 0.75.
   */
  public final float computeEdgeValue(float value, float size) {
    if (size == 0) {
      return 0f;
    }
    // Types 0 and 1 measure inward from the edge; type 2 measures beyond it
    switch (edgeType) {
      // Grows with the distance past the edge and is not capped at 1, so -300 with a band of 200
      // gives 1.5.
      case 2:
        if (value < 0) {
          return value / -size;
        }
        break;

      case 0:
      case 1:
        if (value < size) {
          if (value >= 0) {
            return 1 - (value / size);
          } else if (animating && edgeType == 1) {
            return 1f;
          }
        }
        break;

      default:
        break;
    }
    return 0;
  }

  /**
   * If the delayed start has not run yet, clearing animating makes the runnable return at once.
   * Otherwise the animator begins its ramp-down.
   */
  public final void stopScroll() {
    if (pendingStart) {
      animating = false;
    } else {
      scroller.stop();
    }
  }

  public ScrollHelper setActivationDelay(int millis) {
    delayMillis = millis;
    return this;
  }

  public ScrollHelper setEdgeType(int edgeType) {
    this.edgeType = edgeType;
    return this;
  }

  public ScrollHelper setEnabled(boolean enabled) {
    // Disabling stops any scroll that is in progress.
    if (this.enabled && !enabled) {
      stopScroll();
    }
    this.enabled = enabled;
    return this;
  }

  public ScrollHelper setMaxEdges(float horizontalEdge, float verticalEdge) {
    maxEdges[0] = horizontalEdge;
    maxEdges[1] = verticalEdge;
    return this;
  }

  public ScrollHelper setMaxVelocity(float horizontalVelocity, float verticalVelocity) {
    maxVelocity[0] = horizontalVelocity / 1000f;
    maxVelocity[1] = verticalVelocity / 1000f;
    return this;
  }

  public ScrollHelper setMinVelocity(float horizontalVelocity, float verticalVelocity) {
    minVelocity[0] = horizontalVelocity / 1000f;
    minVelocity[1] = verticalVelocity / 1000f;
    return this;
  }

  public ScrollHelper setMaxDuration(int durationMillis) {
    scroller.setMaxDuration(durationMillis);
    return this;
  }

  public ScrollHelper setRampDuration(int durationMillis) {
    scroller.setRampUpDuration(durationMillis);
    return this;
  }

  public ScrollHelper setRelativeEdges(float horizontalEdge, float verticalEdge) {
    relativeEdges[0] = horizontalEdge;
    relativeEdges[1] = verticalEdge;
    return this;
  }

  public ScrollHelper setRelativeVelocity(float horizontalVelocity,
                                          float verticalVelocity) {
    relativeVelocity[0] = horizontalVelocity / 1000f;
    relativeVelocity[1] = verticalVelocity / 1000f;
    return this;
  }

  /**
   * Directions come from the animator's velocity signs, so this must follow setVelocity. An axis
   * with zero velocity is skipped.
   */
  public boolean canScroll() {
    return scroller.getDirectionY() != 0 && canScrollVertical(scroller.getDirectionY())
        || scroller.getDirectionX() != 0 && canScrollHorizontal(scroller.getDirectionX());
  }

  /**
   * Creates the runnable on first use. The first start after ACTION_DOWN waits delayMillis, which
   * is the tap timeout by default. Later starts in the same gesture run their first frame
   * immediately.
   */
  public final void startScroll() {
    if (animationRunnable == null) {
      animationRunnable = new ScrollRunnable();
    }
    animating = true;
    pendingStart = true;
    if (!delaySent && delayMillis > 0) {
      ViewCompat.postOnAnimationDelayed(target, animationRunnable, delayMillis);
    } else {
      animationRunnable.run();
    }
    delaySent = true;
  }

  public static float clamp(float value, float min, float max) {
    return value > max ? max : value < min ? min : value;
  }

  public static int clampInt(int value, int min, int max) {
    return value > max ? max : value < min ? min : value;
  }

  /* --------------------------------------------------------------------------
   * ScrollAnimator
   * -------------------------------------------------------------------------- */

  public static class ScrollAnimator {

    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    /**
     * Stays 0 until start(), and computeScrollDelta uses that to reject calls made before start().
     */
    public long lastUpdateTime = 0;
    /**
     * Holds the progress when stop() was called, at most 0.5. The ramp-down resumes from the
     * mirrored point.
     */
    public float stopProgress;
    public int rampUpDuration;
    public int rampDownDuration;
    public int maxDuration;
    public int deltaX = 0;
    public int deltaY = 0;
    public float velocityX;
    public float velocityY;

    public void start() {
      startTime = AnimationUtils.currentAnimationTimeMillis();
      stopTime = -1;
      lastUpdateTime = startTime;
      stopProgress = 0.5f;
      deltaX = 0;
      deltaY = 0;
    }

    /**
     * The move is elapsed milliseconds times the eased factor times the velocity, truncated toward
     * zero. For example, 16 ms at factor 0.75 and 0.63 px/ms gives 7.56, so 7 px, and the
     * remainder is dropped rather than carried.
     */
    public void computeScrollDelta() {
      if (lastUpdateTime == 0) {
        throw new RuntimeException("Cannot compute scroll delta before calling start()");
      }
      long currentTime = AnimationUtils.currentAnimationTimeMillis();
      float progress = computeSymmetricCurve(computeProgress(currentTime));
      long deltaTime = currentTime - lastUpdateTime;
      lastUpdateTime = currentTime;
      float distance = deltaTime * progress;
      deltaX = (int) (distance * velocityX);
      deltaY = (int) (distance * velocityY);
    }

    public void stop() {
      long currentTime = AnimationUtils.currentAnimationTimeMillis();
      // The ramp-down lasts as long as the scroll has run, capped at maxDuration. Progress is read
      // before stopTime is set, so it still comes from the ramp-up branch.
      rampDownDuration = clampInt((int) (currentTime - startTime), 0, maxDuration);
      stopProgress = computeProgress(currentTime);
      stopTime = currentTime;
    }

    public void setVelocity(float x, float y) {
      velocityX = x;
      velocityY = y;
    }

    public void setRampUpDuration(int durationMillis) {
      rampUpDuration = durationMillis;
    }

    public void setMaxDuration(int durationMillis) {
      maxDuration = durationMillis;
    }

    public boolean isFinished() {
      // Becomes true only after stop() and once its ramp-down time has passed.
      return stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > stopTime + rampDownDuration;
    }

    public int getDirectionX() {
      // Gives 1 or -1 by sign. For zero velocity, 0/0 is NaN, which Java casts to 0.
      return (int) (velocityX / Math.abs(velocityX));
    }

    public int getDirectionY() {
      return (int) (velocityY / Math.abs(velocityY));
    }

    public int getDeltaX() {
      return deltaX;
    }

    public int getDeltaY() {
      return deltaY;
    }

    /**
     * While ramping up, maps time to 0 to 0.5 over rampUpDuration. After stop, it goes from 1 -
     * stopProgress to 1 over rampDownDuration. For example, with a 500 ms ramp-up, 250 ms gives
     * 0.25, and a stop there ramps down from 0.75.
     */
    public final float computeProgress(long currentTime) {
      if (currentTime < startTime) {
        return 0f;
      } else if (stopTime < 0 || currentTime < stopTime) {
        long elapsedTime = currentTime - startTime;
        float rampUpProgress = (float) elapsedTime / rampUpDuration;
        float clampedProgress = clamp(rampUpProgress, 0f, 1f);
        return clampedProgress * 0.5f;
      } else { // past stopTime
        long elapsedTime = currentTime - stopTime;
        float rampDownProgress = (float) elapsedTime / rampDownDuration;
        float clamp = clamp(rampDownProgress, 0f, 1f);
        return (1 - stopProgress) + (stopProgress * clamp);
      }
    }

    public final float computeSymmetricCurve(float progress) {
      // 4p(1-p) peaks at 1 when p is 0.5 and is symmetric, so 0.25 and 0.75 both give 0.75. That
      // keeps the speed continuous when the ramp-down begins.
      return -4 * progress * progress + 4 * progress;
    }

  }

  /* --------------------------------------------------------------------------
   * ScrollRunnable
   * -------------------------------------------------------------------------- */

  public class ScrollRunnable implements Runnable {

    @Override
    public void run() {
      if (!animating) {
        return;
      }
      // The animator starts here rather than in startScroll, so the activation delay does not
      // count as ramp-up time.
      if (pendingStart) {
        pendingStart = false;
        scroller.start();
      }
      ScrollAnimator scroller = ScrollHelper.this.scroller;
      // Ends the loop without reposting, and clears animating so the next onTouch can start a new
      // scroll.
      if (scroller.isFinished() || !canScroll()) {
        animating = false;
        return;
      }
      if (needsCancelEvent) {
        needsCancelEvent = false;
        cancelTouch();
      }
      scroller.computeScrollDelta();
      int dx = scroller.getDeltaX();
      int dy = scroller.getDeltaY();
      scrollBy(dx, dy);
      // Reposts itself for the next animation frame to keep scrolling.
      ViewCompat.postOnAnimation(target, this);
    }

  }
}
