/*
 * Two callbacks: one for a view becoming visible, one for it becoming invisible.
 */
package com;

public interface VisibilityListener {
    void onVisibleView();

    void onInvisibleView();
}
