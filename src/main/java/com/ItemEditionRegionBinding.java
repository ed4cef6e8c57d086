/*
 * Wraps the region title row: inflate builds the view, bind checks it for the required title view,
 * and the result exposes the root and that title.
 */
package com;

import androidx.viewbinding.ViewBindings;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for item_edition_region, the title row of a region in the edition list.
 */
public final class ItemEditionRegionBinding {

    public final LinearLayout rootView;

    public final TextView regionName;

    public ItemEditionRegionBinding(LinearLayout rootView, TextView regionName) {
        this.rootView = rootView;
        this.regionName = regionName;
    }

    /**
     * Fails fast: a root without region_name throws with that id's resource name, and a root that
     * is not a LinearLayout fails the cast.
     */
    public static ItemEditionRegionBinding bind(View view) {
        TextView regionName = ViewBindings.findChildViewById(view, R.id.region_name);
        if (regionName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.region_name)));
        }
        return new ItemEditionRegionBinding((LinearLayout) view, regionName);
    }

    public static ItemEditionRegionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemEditionRegionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the parent still supplies layout params; the view is added
        // by hand only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_edition_region, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
