/*
 * Checks that the edition screen's required views exist and wraps them as fields. inflate creates
 * the layout and goes through bind, which looks up the app bar, the apply button and the list in
 * that order and fails at the first one that is absent. The app bar is an included layout and gets
 * its own binding.
 */
package com;

import androidx.viewbinding.ViewBindings;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_edition, the edition (language) choice screen.
 */
public final class ActivityEditionBinding {

    public final CoordinatorLayout rootView;

    public final CollapsingAppBarBinding appBar;

    public final Button applyButton;

    public final RecyclerView recyclerView;

    public ActivityEditionBinding(CoordinatorLayout rootView, CollapsingAppBarBinding appBar, Button applyButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.applyButton = applyButton;
        this.recyclerView = recyclerView;
    }

    public static ActivityEditionBinding bind(View view) {
        // i always holds the id being looked up, so the exception names the first view that is
        // absent. With the app bar found and no apply button, i is apply_button when the throw
        // runs.
        int i = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            i = R.id.apply_button;
            Button applyButton = ViewBindings.findChildViewById(view, R.id.apply_button);
            if (applyButton != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    // The root is cast here, so bind only accepts a view whose root is a
                    // CoordinatorLayout.
                    return new ActivityEditionBinding((CoordinatorLayout) view, CollapsingAppBarBinding.bind(appBar), applyButton, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityEditionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true the root is added to viewGroup by hand, after inflate has used viewGroup for its
     * layout params; viewGroup must then be non-null.
     */
    public static ActivityEditionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_edition, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
