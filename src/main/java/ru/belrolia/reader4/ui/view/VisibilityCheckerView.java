/*
 * Empty marker view that reports the first time any part of it is on screen. When its window
 * becomes visible it listens to global layouts and scroll changes. The first callback in which
 * getGlobalVisibleRect returns true notifies the listener and removes both listeners. Hiding the
 * window reports onInvisibleView and removes them too; showing it again re-arms the check.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.VisibilityListener;

public class VisibilityCheckerView extends View implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Reused by every check to avoid allocation; its contents are never read.
     */
    private Rect visibleRect = new Rect();

    private VisibilityListener visibilityListener;

    public VisibilityCheckerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityCheckerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onGlobalLayout() {
        // True when some part of the view lies inside the window's visible area.
        if (getGlobalVisibleRect(visibleRect)) {
            if (visibilityListener != null)
                visibilityListener.onVisibleView();

            // Removing both listeners makes onVisibleView fire at most once per visible period of
            // the window.
            unregisterListeners();
        }
    }

    @Override
    public void onScrollChanged() {
        if (getGlobalVisibleRect(visibleRect)) {
            if (visibilityListener != null)
                visibilityListener.onVisibleView();

            unregisterListeners();
        }
    }

    public void setOnViewVisibilityListener(VisibilityListener visibilityListener){
        this.visibilityListener = visibilityListener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            getViewTreeObserver().addOnScrollChangedListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            // Called on every hide, whether or not onVisibleView fired before it.
            if (visibilityListener != null)
                visibilityListener.onInvisibleView();

            unregisterListeners();
        }
    }

    /**
     * Removes both listeners even when only one of them fired, since showing the window adds both.
     */
    public final void unregisterListeners() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

}
