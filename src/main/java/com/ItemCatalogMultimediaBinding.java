/*
 * View binding for the catalog multimedia item layout. It holds the root RelativeLayout, the inner
 * item RelativeLayout and the left-column LinearLayout. bind finds the two children by id inside
 * an existing view and throws if either one is missing. inflate and inflateWithParent inflate the
 * layout resource, attach it to the parent if asked, and then go through bind, so each path checks
 * the same two children.
 */
package com;

import androidx.viewbinding.ViewBindings;
import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ItemCatalogMultimediaBinding {
    public final RelativeLayout root;

    public final RelativeLayout multimediaItemLayout;

    public final LinearLayout multimediaItemLeftColumn;

    public ItemCatalogMultimediaBinding(RelativeLayout layout, RelativeLayout layout2, LinearLayout layout3) {
        root = layout;
        multimediaItemLayout = layout2;
        multimediaItemLeftColumn = layout3;
    }

    public static ItemCatalogMultimediaBinding bind(View view) {
        // id holds the id being looked up at that moment, so the exception below names whichever
        // required child was not found.
        int id = R.id.multimedia_item_layout;
        RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.multimedia_item_layout);
        if (layout != null) {
            id = R.id.multimedia_item_left_column;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.multimedia_item_left_column);
            if (linearLayout != null) {
                // The given view itself becomes root, so it must be a RelativeLayout or this cast
                // fails.
                return new ItemCatalogMultimediaBinding((RelativeLayout) view, layout, linearLayout);
            }
        }
        // The message adds the resource name of the missing id after the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemCatalogMultimediaBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ItemCatalogMultimediaBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the view can be added by hand below; when
        // attachToParent is true, parent must be non-null.
        final View inflate = inflater.inflate(R.layout.item_catalog_multimedia, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
