/*
 * bind finds the collapsing toolbar and the toolbar among the view's descendants. If one is
 * missing it throws a NullPointerException naming that id, and the view itself must be an
 * AppBarLayout.
 */
package com;

import androidx.viewbinding.ViewBindings;

import africa.sputniknews.R;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for collapsing_app_bar, the app bar with a collapsing title that screens include.
 */
public final class CollapsingAppBarBinding {

    public final AppBarLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final Toolbar toolbar;

    /**
     * This public constructor takes views already found and checks none of them.
     */
    public CollapsingAppBarBinding(AppBarLayout rootView, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    public static CollapsingAppBarBinding bind(View view) {
        // findChildViewById searches the view's descendants and returns null when none has the id.
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        // When both views are missing, the message names collapsing_toolbar only, since it is
        // checked first.
        if (collapsingToolbar == null || toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(collapsingToolbar == null ? R.id.collapsing_toolbar : R.id.toolbar)));
        }
        return new CollapsingAppBarBinding((AppBarLayout) view, collapsingToolbar, toolbar);
    }

    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
