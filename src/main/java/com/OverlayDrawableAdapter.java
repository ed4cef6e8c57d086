/*
 * Adapts a ViewGroup's overlay to ViewContainer, forwarding each add and remove of a drawable or
 * view to it; overlay content is drawn above the group's children.
 */
package com;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class OverlayDrawableAdapter implements ViewContainer {
    public final ViewGroupOverlay overlay;

    public OverlayDrawableAdapter(ViewGroup viewGroup) {
        // The overlay is fetched once in the constructor and reused for every later call.
        this.overlay = viewGroup.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        this.overlay.remove(drawable);
    }

    @Override
    public void add(View view) {
        this.overlay.add(view);
    }

    @Override
    public void remove(View view) {
        this.overlay.remove(view);
    }
}
