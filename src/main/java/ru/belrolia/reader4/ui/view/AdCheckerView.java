/*
 * Reports visibility once per visible window period. When the window becomes visible, the view
 * registers for global layout and scroll changes. On the first callback where any part of the view
 * is on screen, it calls onVisibleView and unregisters both. When the window is hidden it calls
 * onInvisibleView and unregisters, so the next visible window re-arms the check.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.VisibilityListener;

public class AdCheckerView extends View implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Reused by every check to avoid allocating; only the boolean result of filling it is used.
     */
    public Rect visibleRect = new Rect();
    public VisibilityListener visibilityListener;

    public AdCheckerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onGlobalLayout() {
        // True when any part of the view is currently visible on screen.
        if (getGlobalVisibleRect(visibleRect)) {
            if (visibilityListener != null) {
                visibilityListener.onVisibleView();
            }
            // Unregistering here means onVisibleView fires at most once until the window becomes
            // visible again.
            unregisterListeners();
        }
    }

    @Override
    public void onScrollChanged() {
        if (getGlobalVisibleRect(visibleRect)) {
            if (visibilityListener != null) {
                visibilityListener.onVisibleView();
            }
            unregisterListeners();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            getViewTreeObserver().addOnScrollChangedListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            // The listener is optional; a null listener only skips the notification.
            if (visibilityListener != null) {
                visibilityListener.onInvisibleView();
            }
            unregisterListeners();
        }
    }

    public void setOnViewVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Removes both registrations; used after a visible hit and when the window is hidden.
     */
    public final void unregisterListeners() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }
}
