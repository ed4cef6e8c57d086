/*
 * Inflates or wraps the small article row and keeps references to its image area, the big and
 * small type icons, title, date and separator, so an adapter fills a row without repeated lookups.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.belrolia.reader5.ui.view.ScaledImageView;

/**
 * View binding of layout list_of_articles_small (the small article row).
 */
public final class ListOfArticlesSmallBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout smallItemLayout;
    public final View imageContainer;
    public final ScaledImageView imageView;
    public final ImageView bigTypeIcon;
    public final View imageLayout;
    public final TextView titleView;
    public final ImageView smallTypeIcon;
    public final TextView dateView;
    public final View itemSmallSeparatorView;

    private ListOfArticlesSmallBinding(View rootView) {
        // The root must be a RelativeLayout, or this cast throws.
        this.rootView = (RelativeLayout) rootView;
        // Lookups are unchecked; a missing id leaves its field null until it is used.
        smallItemLayout = rootView.findViewById(R.id.smallItemLayout);
        imageContainer = rootView.findViewById(R.id.imageContainer);
        imageView = rootView.findViewById(R.id.imageView);
        bigTypeIcon = rootView.findViewById(R.id.bigTypeIcon);
        imageLayout = rootView.findViewById(R.id.imageLayout);
        titleView = rootView.findViewById(R.id.titleView);
        smallTypeIcon = rootView.findViewById(R.id.smallTypeIcon);
        dateView = rootView.findViewById(R.id.dateView);
        itemSmallSeparatorView = rootView.findViewById(R.id.itemSmallSeparatorView);
    }

    public static ListOfArticlesSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListOfArticlesSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params still apply; attachToParent
        // true then adds the row and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_of_articles_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does no inflation; the view must already have this layout's ids.
     */
    public static ListOfArticlesSmallBinding bind(View rootView) {
        return new ListOfArticlesSmallBinding(rootView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
