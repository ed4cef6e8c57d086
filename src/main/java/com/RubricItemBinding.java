/*
 * Binds the rubric catalog item layout to typed view fields, either by inflating that layout or
 * from an existing root view. bind casts the root to RelativeLayout and requires the left-column
 * child, throwing an exception if that child is absent.
 */
package com;

import androidx.viewbinding.ViewBindings;
import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class RubricItemBinding {
    public final RelativeLayout rootLayout;

    /**
     * This is the same object as rootLayout, because bind passes the root for both.
     */
    public final RelativeLayout contentLayout;
    public final LinearLayout leftColumn;

    public RubricItemBinding(RelativeLayout rootLayout, RelativeLayout contentLayout, LinearLayout leftColumn) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.leftColumn = leftColumn;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates without a parent and without attaching, so layout parameters from a parent are not
     * applied.
     */
    public static RubricItemBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static RubricItemBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the item root and not the parent;
        // any attaching is done by addView below.
        View root = inflater.inflate(R.layout.item_catalog_rubric, parent, false);
        // parent must be non-null when attachToParent is true; inflate passes null with false, so
        // it never reaches this addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RubricItemBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;

        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.rubric_item_left_column);
        if (linearLayout == null) {
            // getResourceName gives the id's full package:type/name form, which the exception
            // message uses to name the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.rubric_item_left_column);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new RubricItemBinding(relativeLayout, relativeLayout, linearLayout);
    }
}
