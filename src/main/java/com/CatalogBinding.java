/*
 * Holds typed references to the views of the fragment_catalog layout: a CoordinatorLayout root, a
 * reload view, a RecyclerView and a nested collapsing-toolbar binding. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by ID in a fixed
 * order. It then either builds the binding or throws with the resource name of the first ID it
 * could not find.
 */
package com;

import androidx.viewbinding.ViewBindings;
import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader5.ui.view.TryToReloadView;

public final class CatalogBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final TryToReloadView repeatLayout;

    @NonNull
    public final RecyclerView rubricsList;

    @NonNull
    public final CollapsingToolbarBinding toolbarBinding;

    public CatalogBinding(@NonNull CoordinatorLayout rootView,
                           @NonNull TryToReloadView repeatLayout, @NonNull RecyclerView rubricsList,
                           @NonNull CollapsingToolbarBinding toolbarBinding) {
        this.rootLayout = rootView;
        this.repeatLayout = repeatLayout;
        this.rubricsList = rubricsList;
        this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    public static CatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and added by hand afterward, so
        // when attachToParent is true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CatalogBinding bind(@NonNull View rootView) {
        // id always holds the ID being searched, so when a lookup returns null the exception
        // reports exactly that ID; for example, if the reload view is found but the list is not,
        // id is catalogRubricsList.
        int id;
        id = R.id.catalogRepeatLayout;
        TryToReloadView repeatLayout = (TryToReloadView) ViewBindings.findChildViewById(rootView, R.id.catalogRepeatLayout);
        if (repeatLayout != null) {
            id = R.id.catalogRubricsList;
            RecyclerView rubricsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.catalogRubricsList);
            if (rubricsList != null) {
                id = R.id.spCollapsingToolbar;
                View spCollapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.spCollapsingToolbar);
                if (spCollapsingToolbar != null) {
                    // The toolbar child is bound through its own binding class, which checks that
                    // binding's required views.
                    CollapsingToolbarBinding toolbarBinding = CollapsingToolbarBinding.bind(spCollapsingToolbar);
                    // The cast requires the root passed to bind to be a CoordinatorLayout; any
                    // other view type throws ClassCastException here.
                    return new CatalogBinding((CoordinatorLayout) rootView, repeatLayout, rubricsList, toolbarBinding);
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }
}
