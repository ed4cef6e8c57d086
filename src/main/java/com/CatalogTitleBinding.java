/*
 * Inflates or wraps a catalog_title root and looks up its three children by id once. The root must
 * be a RelativeLayout or the constructor's cast throws, and a missing id leaves its field null.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of layout catalog_title (a section title row).
 */
public final class CatalogTitleBinding {
    private final RelativeLayout rootView;
    public final LinearLayout catalogTitleLayout;
    public final TextView titleView;
    public final View catalogTitleSeparatorView;

    private CatalogTitleBinding(View rootView) {
        this.rootView = (RelativeLayout) rootView;
        catalogTitleLayout = rootView.findViewById(R.id.catalogTitleLayout);
        titleView = rootView.findViewById(R.id.titleView);
        catalogTitleSeparatorView = rootView.findViewById(R.id.catalogTitleSeparatorView);
    }

    public static CatalogTitleBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout params from the root's XML are not applied to the inflated
        // view.
        return inflate(inflater, null, false);
    }

    public static CatalogTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding afterwards lets the parent's layout params apply
        // while the method still returns the root.
        View root = inflater.inflate(R.layout.catalog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CatalogTitleBinding bind(View rootView) {
        return new CatalogTitleBinding(rootView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
