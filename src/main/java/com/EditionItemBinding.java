/*
 * View binding for a layout whose FrameLayout root holds two required children. bind looks both
 * children up by id and throws if either is absent. The inflate overloads inflate the layout,
 * attach it to the parent when asked, then bind it.
 */
package com;

import androidx.viewbinding.ViewBindings;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Binding for edition_item, the decoration row at the top of the edition list.
 */
public final class EditionItemBinding {

    public final FrameLayout rootView;

    public final View indicator;

    public final View topDecor;

    public EditionItemBinding(FrameLayout rootView, View indicator, View topDecor) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.topDecor = topDecor;
    }

    public static EditionItemBinding bind(View view) {
        View indicator = ViewBindings.findChildViewById(view, R.id.indicator);
        View topDecor = ViewBindings.findChildViewById(view, R.id.top_decor);
        if (indicator == null || topDecor == null) {
            // The message names only the first missing id, checked in order: when both are absent
            // it names indicator.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(indicator == null ? R.id.indicator : R.id.top_decor)));
        }
        // The cast requires the layout root to be a FrameLayout.
        return new EditionItemBinding((FrameLayout) view, indicator, topDecor);
    }

    public static EditionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation stays detached, with the parent used only for layout params, and the view is
        // added by hand when z is true. z true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.edition_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
