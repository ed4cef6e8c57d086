package ru.belrolia.reader5.ui.view.swipeableView;

import ru.belrolia.reader5.util.ScreenUtils;
import androidx.core.view.GestureDetectorCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.DeviceUtils;

/**
 * A layout whose scrollable view can be swiped up out of sight and back down.
 */
public class SwipeableLayout extends RelativeLayout
    implements 
    GestureDetector.OnGestureListener,
    View.OnTouchListener {

  public enum State {
    /** No swipe has happened since the scrollable view was set up */
    IDLE,
    /** The scrollable content is at its resting position */
    EXPANDED,
    /** The scrollable content is moved up out of sight */
    COLLAPSED,
    /** The layout is currently being scrolled */
    SCROLLING
  }

  private View scrollableView;
  private GestureDetectorCompat gestureDetector;
  private View.OnTouchListener childTouchListener;
  private State layoutState = State.IDLE;
  private StateChangeListener stateChangeListener;



  public interface StateChangeListener {
    void onChanged(@NotNull State state);
  }

  public interface TapListener {
    void onTap();
  }

  public SwipeableLayout(@NotNull Context context) {
    super(context);
    init();
  }

  public SwipeableLayout(@NotNull Context context, @NotNull AttributeSet attributeSet) {
    super(context, attributeSet);
    init();
  }

  public SwipeableLayout(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    init();
  }

  public SwipeableLayout(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyleAttr,
      int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Moves the scrollable content up out of sight at once.
   */
  public final void collapse() {
    // The state changes even when no scrollable view is set, so it can report COLLAPSED while
    // nothing moved.
    if (layoutState != SwipeableLayout.State.COLLAPSED) {
      View view = this.scrollableView;
      if (view != null) {
        view.setTranslationY((float)upPos$reader_spafrRelease());
      }

      changeState(State.COLLAPSED);
    }
  }

  /**
   * Returns the collapsed position for the scrollable content.
   */
  public final int upPos$reader_spafrRelease() {
    View view = this.scrollableView;
    // Translations run negative: with a 600 px view and a 24 px status bar this is -624, enough to
    // clear the status bar too. Throws if no scrollable view is set.
    return -view.getHeight() - ScreenUtils.INSTANCE.getStatusBarHeight(view.getContext());
  }

  /**
   * Moves the scrollable content back to its resting position at once.
   */
  public final void expand() {
    // As in collapse, the state becomes EXPANDED even without a scrollable view.
    if (layoutState != SwipeableLayout.State.EXPANDED) {
      View view = this.scrollableView;
      if (view != null) {
        view.setTranslationY((float)downPos$reader_spafrRelease());
      }

      changeState(State.EXPANDED);
    }
  }

  public final void changeState(@NotNull SwipeableLayout.State state) {
    // Repeated requests for the current state are dropped, so the listener and onStateChanged fire
    // once per actual change.
    if (layoutState != state) {
      layoutState = state;
      // The listener is notified before the onStateChanged hook runs.
      StateChangeListener stateChangeListener = this.stateChangeListener;
      if (stateChangeListener != null) {
        stateChangeListener.onChanged(state);
      }

      onStateChanged(state);
    }
  }

  /**
   * When the state of the scrollable content changes this callback will be called.
   */
  public void onStateChanged(@NotNull SwipeableLayout.State state) {
  }

  private final boolean touchConsumed(float y) {
    return true;
  }

  /**
   * Returns the starting position for the scrollable content.
   */
  public final int downPos$reader_spafrRelease() {
    return 0;
  }

  /**
   * Returns the midpoint between the collapsed and the starting position, used to decide where
   * the scrollable content goes when a touch is released.
   */
  public final int middlePos$reader_spafrRelease() {
    // Integer division toward zero, so -624 gives -312 and an odd value such as -625 gives -312 as
    // well.
    return this.upPos$reader_spafrRelease() / 2;
  }

  /**
   * Sets the view to be swiped and resets the state.
   */
  public final void setupSwipeView(@Nullable View upView) {
    // Only the view and state are reset; a running animation or a translation already applied to
    // the new view is left as it is.
    layoutState = SwipeableLayout.State.IDLE;
    scrollableView = upView;
  }

  public final View.OnTouchListener getChildTouchListener() {
    return childTouchListener;
  }

  public final void setChildTouchListener(@Nullable View.OnTouchListener childTouchListener) {
    this.childTouchListener = childTouchListener;
  }

  public final GestureDetectorCompat getGestureDetector() {
    return gestureDetector;
  }

  public final void setGestureDetector(@Nullable GestureDetectorCompat gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  public final State getLayoutState() {
    return layoutState;
  }

  /**
   * Sets the state directly, skipping the listener and onStateChanged.
   */
  public final void setLayoutState(@NotNull State layoutState) {
    this.layoutState = layoutState;
  }

  public final View getScrollableView() {
    return scrollableView;
  }

  public final void setScrollableView(@Nullable View scrollableView) {
    this.scrollableView = scrollableView;
  }

  public final StateChangeListener getStateChangeListener$reader_spafrRelease() {
    return stateChangeListener;
  }

  public final void setStateChangeListener$reader_spafrRelease(@Nullable StateChangeListener stateChangeListener) {
    this.stateChangeListener = stateChangeListener;
  }

  public final void init() {
    // The touch listener goes on the root view, so touches anywhere in that hierarchy reach
    // onTouch, not only touches on this layout.
    View root = getRootView();
    root.setOnTouchListener(this);
    gestureDetector = new GestureDetectorCompat(getContext(), this);
  }

  public boolean onDown(@NotNull MotionEvent e) {
    return false;
  }

  public void onShowPress(@NotNull MotionEvent e) {
  }

  public boolean onSingleTapUp(@NotNull MotionEvent e) {
    return false;
  }

  /**
   * Updates the scrollable content's position based on scroll motion.
   */
  public boolean onScroll(@NotNull MotionEvent e1, @NotNull MotionEvent e2, float distanceX, float distanceY) {
    if (touchConsumed(e1.getY())) {
      View view = this.scrollableView;
      if (view != null) {
        // A scroll that begins from the fully collapsed position first reports COLLAPSED.
        if (view.getTranslationY() == (float)this.upPos$reader_spafrRelease()) {
          this.changeState(State.COLLAPSED);
        }


        float newY = view.getTranslationY() - distanceY;
        // Strict bounds: a move that would reach or pass either end is dropped, so the view never
        // lands exactly on the collapsed or resting position by dragging.
        if (newY > (float)this.upPos$reader_spafrRelease() && newY < (float)this.downPos$reader_spafrRelease()) {
          view.setTranslationY(newY);
          this.changeState(State.SCROLLING);
        }

        return true;
      }
    }

    return false;
  }

  public void onLongPress(@NotNull MotionEvent e) {
  }

  /**
   * When a fling happens the scrollable content's position will be updated depending on the
   * vertical direction of the fling.
   */
  public boolean onFling(@NotNull MotionEvent e1, @NotNull MotionEvent e2, float velocityX, float velocityY) {
    if (touchConsumed(e1.getY())) {
      View view = this.scrollableView;
      Float translationY = view != null ? view.getTranslationY() : null;
      int collapsedPos = this.upPos$reader_spafrRelease();
      // A fling starting from the collapsed position reports COLLAPSED before the animation starts.
      if (translationY != null && translationY == (float)collapsedPos) {
        this.changeState(State.COLLAPSED);
      }
      try {
        float swipPos = e2.getY() - e1.getY();
        // Direction comes from the finger's net vertical travel, not velocityY; positive means the
        // finger moved down.
        if (Math.abs(swipPos) > (float)0) {
          if (swipPos > (float)0) {
            onSwipeDown(animationExpandListener);
          } else {
            onSwipeUp(animationCollapseListener);
          }
          // SCROLLING is set after the animation starts, so the finish listener later replaces it
          // with EXPANDED or COLLAPSED.
          changeState(State.SCROLLING);
        }
        return true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return false;
  }

  /**
   * When the touch is released, the scrollable content is animated up out of sight if it is
   * above the midpoint, otherwise back to its starting position.
   */
  public boolean onTouch(@Nullable View v, @NotNull MotionEvent event) {
    View view = scrollableView;
    if (view != null && touchConsumed(event.getY())) {

              // Release snaps by position: with a midpoint of -312, a view at -400 animates up and
              // one at -200 animates back down.
              if (event.getAction() == MotionEvent.ACTION_UP) {
                if (view.getTranslationY() < (float) middlePos$reader_spafrRelease()) {
           onSwipeUp(animationCollapseListener);
          } else {
           onSwipeDown(animationExpandListener);
            }
        }

      GestureDetectorCompat detector = this.gestureDetector;
      if (detector != null) {
        // The gesture detector sees the event after the release snap is started, so a fling on the
        // same ACTION_UP starts a second animation toward its own target.
        detector.onTouchEvent(event);
      }

      OnTouchListener listener = this.childTouchListener;
      if (listener != null) {
        listener.onTouch(v, event);
      }

      // Every event is consumed while a scrollable view is set.
      return true;
    }

    return false;
  }

   private final AnimationUtils.OnAnimationFinishedListener animationExpandListener = new AnimationUtils.OnAnimationFinishedListener() {
    @Override
       public void onAnimationFinished() {
      changeState(State.EXPANDED);
            }
      };

   private final AnimationUtils.OnAnimationFinishedListener animationCollapseListener = new AnimationUtils.OnAnimationFinishedListener() {
          @Override
        public void onAnimationFinished() {
         View view = scrollableView;
         // COLLAPSED is only reported if the view actually ended at the collapsed position, since
         // a later gesture may have moved it meanwhile.
         if (view!=null && upPos$reader_spafrRelease() == view.getTranslationY()) {
                         changeState(State.COLLAPSED);
                      }
           }
       };

  private final void onSwipeUp(AnimationUtils.OnAnimationFinishedListener listener) {
    View swipableView = this.scrollableView;
    // No animation starts when the view is already at the target, so the finish listener, and the
    // state change it makes, never run.
    if (swipableView != null && swipableView.getTranslationY() != (float)this.upPos$reader_spafrRelease()) {
      AnimationUtils.INSTANCE.expandViewY(swipableView, this.upPos$reader_spafrRelease(), listener);
    }
  }

  private final void onSwipeDown(AnimationUtils.OnAnimationFinishedListener listener) {
    View swipableView = this.scrollableView;
    if (swipableView != null && swipableView.getTranslationY() != (float)this.downPos$reader_spafrRelease()) {
      AnimationUtils.INSTANCE.expandViewY(swipableView, this.downPos$reader_spafrRelease(), listener);
    }
  }

  public final void hideOrMakeVisible(View swipPanel, boolean isHide) {
    // isHide true moves the panel to the collapsed position, out of sight; false puts it at 0, the
    // resting position.
    if (isHide) swipPanel.setTranslationY((float)upPos$reader_spafrRelease()); else swipPanel.setTranslationY((float)0);
  }

}
