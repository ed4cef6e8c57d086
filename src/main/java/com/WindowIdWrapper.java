/*
 * Wraps a view's WindowId so that two wrappers are equal exactly when their WindowIds are equal,
 * with a matching hashCode.
 */
package com;

import android.view.View;
import android.view.WindowId;

public class WindowIdWrapper implements WindowIdentity {
    public final WindowId windowId;

    public WindowIdWrapper(final View view) {
        // The view must be attached to a window, because getWindowId returns null otherwise, and
        // equals and hashCode both dereference windowId.
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowIdWrapper && ((WindowIdWrapper) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
