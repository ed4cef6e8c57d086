/*
 * Looks up the tags view and its divider and throws when either is absent, so a built binding
 * always has both.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.belrolia.reader5.ui.view.TagsView;

/**
 * View binding of layout item_body_tags, the tags row of an article body.
 */
public final class ArticleTagsBinding implements ViewBinding {
    private final View rootView;
    public final TagsView tagsView;
    public final View tagsDivider;

    private ArticleTagsBinding(View rootView, TagsView tagsView, View tagsDivider) {
        this.rootView = rootView;
        this.tagsView = tagsView;
        this.tagsDivider = tagsDivider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ArticleTagsBinding bind(View rootView) {
        TagsView tagsView = ViewBindings.findChildViewById(rootView, R.id.tagsView);
        View tagsDivider = ViewBindings.findChildViewById(rootView, R.id.tagsDivider);
        if (tagsView == null || tagsDivider == null) {
            // When both are absent, the message names tagsView, the first one checked.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(tagsView == null ? R.id.tagsView : R.id.tagsDivider)));
        }
        return new ArticleTagsBinding(rootView, tagsView, tagsDivider);
    }
}
