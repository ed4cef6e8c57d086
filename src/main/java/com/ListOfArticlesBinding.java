/*
 * Inflates or wraps the article list screen and keeps its toolbar binding, swipe-to-refresh
 * container and progress view; both inflate overloads end in bind.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.belrolia.inosmi.ui.view.ProgressView;

/**
 * View binding of layout list_of_articles (the article list screen).
 */
public final class ListOfArticlesBinding {
    private final CoordinatorLayout rootView;
    public final CollapsingToolbarBinding spCollapsingToolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final ProgressView progressView;

    /**
     * The root must be a CoordinatorLayout; missing ids leave fields null.
     */
    private ListOfArticlesBinding(View rootView) {
        this.rootView = (CoordinatorLayout) rootView;
        // The included toolbar is wrapped in its own binding, so its views are reached through
        // spCollapsingToolbar.
        spCollapsingToolbar = CollapsingToolbarBinding.bind(rootView.findViewById(R.id.spCollapsingToolbar));
        // The field name differs from its id, swipeLayout.
        swipeRefresh = rootView.findViewById(R.id.swipeLayout);
        progressView = rootView.findViewById(R.id.progressView);
    }

    public static ListOfArticlesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListOfArticlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params still apply; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_of_articles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListOfArticlesBinding bind(View rootView) {
        return new ListOfArticlesBinding(rootView);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
