/*
 * bind does no id lookup: it casts the given view once and stores the same instance as both root
 * and loadingView.
 */
package com;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.belrolia.radioSp21.views.ProgressViewBest;

/**
 * View binding of layout loading_layout, the full-screen loading view screens include; its root is
 * the loading view itself.
 */
public final class LoadingLayoutBinding implements ViewBinding {
    private final ProgressViewBest rootView;
    public final ProgressViewBest loadingView;

    private LoadingLayoutBinding(ProgressViewBest rootView, ProgressViewBest loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    public ProgressViewBest getRoot() {
        return rootView;
    }

    public static LoadingLayoutBinding bind(View rootView) {
        // Any view other than this progress view type fails the cast, so bind must receive the
        // layout's root.
        ProgressViewBest loadingView = (ProgressViewBest) rootView;
        return new LoadingLayoutBinding(loadingView, loadingView);
    }
}
