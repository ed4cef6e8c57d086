/*
 * Binds one radio list row. It looks up the row's image, text and separator views once and exposes
 * them as fields, so a row can be filled without repeated lookups. inflate creates the row from
 * its layout and passes it to bind; bind on its own wraps a row that already exists.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of layout radio_list_item (the radio (tracklist) row).
 */
public final class RadioListItemBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout radioItemLayout;
    public final View separatorView;
    public final View imageLayout;
    public final ImageView itemRadioListOfArticlesImageView;
    public final View imageContainer;
    public final TextView programNameView;
    public final TextView titleView;
    public final TextView dateView;
    public final View noImageLayout;

    private RadioListItemBinding(View rootView) {
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        this.rootView = (RelativeLayout) rootView;
        radioItemLayout = rootView.findViewById(R.id.radioItemLayout);
        separatorView = rootView.findViewById(R.id.separatorView);
        imageLayout = rootView.findViewById(R.id.imageLayout);
        itemRadioListOfArticlesImageView = rootView.findViewById(R.id.itemRadioListOfArticlesImageView);
        imageContainer = rootView.findViewById(R.id.imageContainer);
        programNameView = rootView.findViewById(R.id.programNameView);
        titleView = rootView.findViewById(R.id.titleView);
        dateView = rootView.findViewById(R.id.dateView);
        noImageLayout = rootView.findViewById(R.id.noImageLayout);
    }

    public static RadioListItemBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so the row's layout_ attributes take effect only once
        // it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static RadioListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand if asked, so the parent's layout params are
        // used, yet the view passed to bind is the row and not the parent.
        View root = inflater.inflate(R.layout.radio_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioListItemBinding bind(View rootView) {
        return new RadioListItemBinding(rootView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
