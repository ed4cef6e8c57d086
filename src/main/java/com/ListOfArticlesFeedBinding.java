/*
 * Inflates or wraps the feed tile of an article list and keeps references to its image, badge,
 * title and article-count views, with both the root and itemRoot pointing at the outer layout.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.belrolia.reader5.ui.view.RoundedImageView;

/**
 * View binding of layout list_of_articles_feed (the feed (list) tile of an article list).
 */
public final class ListOfArticlesFeedBinding {
    private final RelativeLayout rootView;
    public final View itemRoot;
    public final View itemLayout;
    public final RoundedImageView feedItemImageView;
    public final View badgeView;
    public final LinearLayout feedItemTitleLayout;
    public final TextView titleView;
    public final LinearLayout feedItemArticlesLayout;
    public final TextView articlesCountView;
    public final TextView moreView;

    private ListOfArticlesFeedBinding(View rootView) {
        // The root must be a RelativeLayout, or this cast throws.
        this.rootView = (RelativeLayout) rootView;
        // itemRoot is the root itself, not a looked-up child, so it is never null.
        itemRoot = this.rootView;
        // Child lookups are unchecked; a missing id leaves its field null.
        itemLayout = rootView.findViewById(R.id.itemLayout);
        feedItemImageView = rootView.findViewById(R.id.feedItemImageView);
        badgeView = rootView.findViewById(R.id.badgeView);
        feedItemTitleLayout = rootView.findViewById(R.id.feedItemTitleLayout);
        titleView = rootView.findViewById(R.id.titleView);
        feedItemArticlesLayout = rootView.findViewById(R.id.feedItemArticlesLayout);
        articlesCountView = rootView.findViewById(R.id.articlesCountView);
        moreView = rootView.findViewById(R.id.moreView);
    }

    public static ListOfArticlesFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListOfArticlesFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params still apply; attachToParent
        // true then adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_of_articles_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated view without inflating anything.
     */
    public static ListOfArticlesFeedBinding bind(View rootView) {
        return new ListOfArticlesFeedBinding(rootView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
