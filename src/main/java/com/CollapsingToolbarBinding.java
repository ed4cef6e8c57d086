/*
 * Wraps an sp_collapsing_toolbar root, finding the toolbar and passing the radioPanel child to
 * RadioPanelBinding.bind so the nested include gets its own binding.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout sp_collapsing_toolbar (the screens' app bar with its toolbar and radio panel).
 */
public final class CollapsingToolbarBinding {
    private final AppBarLayout rootView;
    public final MaterialToolbar spToolBar;
    public final RadioPanelBinding radioPanel;

    private CollapsingToolbarBinding(View rootView) {
        this.rootView = (AppBarLayout) rootView;
        spToolBar = rootView.findViewById(R.id.spToolBar);
        // Bound in the constructor, so a missing radioPanel id reaches RadioPanelBinding.bind as
        // null.
        radioPanel = RadioPanelBinding.bind(rootView.findViewById(R.id.radioPanel));
    }

    public static CollapsingToolbarBinding bind(View rootView) {
        return new CollapsingToolbarBinding(rootView);
    }

    public AppBarLayout getRoot() {
        return rootView;
    }
}
