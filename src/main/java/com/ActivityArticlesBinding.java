/*
 * Wraps the inflated article pager screen so callers reach its views through fields instead of
 * lookups. inflate creates the view tree and hands it to bind, which looks up each child once and
 * wraps the two included layouts in their own bindings. The constructor only stores what bind
 * found. The view model sits in a field with a getter and setter and touches no view.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of layout sp_activity_articles, the article pager screen; its variable "viewModel" is
 * only held, since the layout binds nothing to it.
 */
public final class ActivityArticlesBinding implements ViewBinding {
    private final View rootView;
    public final Sp21AppbarBinding sp21Appbar;
    public final ViewPager pager;
    public final LoadingLayoutBinding loadingLayout;
    public final ComposeView imageDialogView;
    private ArticlesViewModel viewModel;

    private ActivityArticlesBinding(View rootView, Sp21AppbarBinding sp21Appbar, ViewPager pager,
                                    LoadingLayoutBinding loadingLayout, ComposeView imageDialogView) {
        this.rootView = rootView;
        this.sp21Appbar = sp21Appbar;
        this.pager = pager;
        this.loadingLayout = loadingLayout;
        this.imageDialogView = imageDialogView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public ArticlesViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ArticlesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static ActivityArticlesBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is inflated without layout params from a container, and the
        // caller decides where getRoot() goes.
        return bind(inflater.inflate(R.layout.sp_activity_articles, null, false));
    }

    /**
     * Each child is found by id once, here. The included loading layout is bound through its own
     * binding, so its inner views are reachable as fields of loadingLayout.
     */
    public static ActivityArticlesBinding bind(View rootView) {
        return new ActivityArticlesBinding(rootView,
                new Sp21AppbarBinding(null, rootView.findViewById(R.id.sp21Appbar)),
                rootView.findViewById(R.id.pager),
                LoadingLayoutBinding.bind(rootView.findViewById(R.id.loadingLayout)),
                rootView.findViewById(R.id.imageDialogView));
    }
}
