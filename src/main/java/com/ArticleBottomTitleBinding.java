/*
 * Wraps the two title views and copies text into them only when a view model is set.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.belrolia.inosmi.article.bottomTitle.BottomTitleArticleViewModel;

/**
 * Binding of layout inosmi_layout_article_bottom_title: the article's title line followed by its
 * country suffix, both taken from the "viewModel" variable when it is set.
 */
public final class ArticleBottomTitleBinding implements ViewBinding {
    private final View rootView;
    public final TextView bottomTitle;
    public final TextView bottomTitleCountry;
    private BottomTitleArticleViewModel viewModel;

    private ArticleBottomTitleBinding(View rootView, TextView bottomTitle, TextView bottomTitleCountry) {
        this.rootView = rootView;
        this.bottomTitle = bottomTitle;
        this.bottomTitleCountry = bottomTitleCountry;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public BottomTitleArticleViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The view model must be non-null. Its title and country are read once here, so later changes
     * to it show only after setViewModel is called again.
     */
    public void setViewModel(BottomTitleArticleViewModel viewModel) {
        this.viewModel = viewModel;
        bottomTitle.setText(viewModel.getTitle());
        bottomTitleCountry.setText(viewModel.getCountry());
    }

    /**
     * The parent only supplies layout params. With attachToParent true it must be non-null, and it
     * receives the root through addView.
     */
    public static ArticleBottomTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inosmi_layout_article_bottom_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks both views up without checking them, so a layout lacking either id gives null fields.
     */
    public static ArticleBottomTitleBinding bind(View rootView) {
        return new ArticleBottomTitleBinding(rootView,
                rootView.findViewById(R.id.bottomTitle),
                rootView.findViewById(R.id.bottomTitleCountry));
    }
}
