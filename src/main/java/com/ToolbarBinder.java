/*
 * Wraps an included toolbar view for typed access. bind is the only way to build one, and it takes
 * the root of the include.
 */
package com;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout toolbar_simple, the plain toolbar screens include.
 */
public final class ToolbarBinder implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbarSimple;

    private ToolbarBinder(View rootView, Toolbar toolbarSimple) {
        this.rootView = rootView;
        this.toolbarSimple = toolbarSimple;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The included layout's root is the toolbar itself.
     */
    public static ToolbarBinder bind(View rootView) {
        // A root that is not a Toolbar throws ClassCastException; no lookup by id is done, so
        // getRoot and toolbarSimple return the same view.
        Toolbar toolbarSimple = (Toolbar) rootView;
        return new ToolbarBinder(toolbarSimple, toolbarSimple);
    }
}
