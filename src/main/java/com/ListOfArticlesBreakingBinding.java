/*
 * Inflates or wraps the breaking-news row and keeps references to its layout, image, title, date
 * and separator views, so an adapter can fill a row without repeated lookups.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.belrolia.reader5.ui.view.ScaledImageView;

/**
 * View binding of layout list_of_articles_breaking (the breaking-news row).
 */
public final class ListOfArticlesBreakingBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout breakingItemLayout;
    public final View imageContainer;
    public final ScaledImageView itemBreakingImageView;
    public final View contentLayout;
    public final TextView titleView;
    public final TextView dateView;
    public final View itemBreakSeparatorView;

    private ListOfArticlesBreakingBinding(View rootView) {
        // The root must be a RelativeLayout, or this cast throws.
        this.rootView = (RelativeLayout) rootView;
        // Lookups are unchecked: an id the layout lacks leaves its field null instead of failing
        // here.
        breakingItemLayout = rootView.findViewById(R.id.breakingItemLayout);
        imageContainer = rootView.findViewById(R.id.imageContainer);
        itemBreakingImageView = rootView.findViewById(R.id.itemBreakingImageView);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        titleView = rootView.findViewById(R.id.titleView);
        dateView = rootView.findViewById(R.id.dateView);
        itemBreakSeparatorView = rootView.findViewById(R.id.itemBreakSeparatorView);
    }

    public static ListOfArticlesBreakingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListOfArticlesBreakingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching keeps its layout params for the row; attachToParent
        // true adds the row and then needs a non-null parent.
        View root = inflater.inflate(R.layout.list_of_articles_breaking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does no inflation; the view must come from list_of_articles_breaking or a layout with the
     * same ids.
     */
    public static ListOfArticlesBreakingBinding bind(View rootView) {
        return new ListOfArticlesBreakingBinding(rootView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
