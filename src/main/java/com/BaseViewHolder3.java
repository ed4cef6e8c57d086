/*
 * Keeps the theme, the parent source and the last article for news-list rows. It gives subclasses
 * one click listener that opens that article, while the bind and sizing methods stay empty hooks
 * for them to override.
 */
package com;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.event.feed.OpenArticles;

/**
 * Base ViewHolder for the items of the news lists.
 */
public abstract class BaseViewHolder3 extends RecyclerView.ViewHolder {
    protected int mTheme;
    protected int mArticleParentSource;
    protected ArticleShort mCurrentArticle;
    /**
     * Forces the next onBind to redraw even when it gets the article already shown.
     */
    protected boolean mIsNeedRebind;
    /**
     * Asks the screen to open the article of the last bind; the screen of the list's parent source
     * takes the request.
     */
    protected final View.OnClickListener mBaseOnClickListener = view -> {
        // Until a subclass stores an article, a click does nothing. The parent source is read at
        // click time, so a later setArticleParentSource still applies.
        if (mCurrentArticle != null)
            new OpenArticles(mCurrentArticle.getId(), mArticleParentSource).post();
    };

    public BaseViewHolder3(View itemView) {
        super(itemView);
    }

    public void setTheme(int theme) {
        mTheme = theme;
    }

    public void setArticleParentSource(int articleParentSource) {
        mArticleParentSource = articleParentSource;
    }

    public void onBind(ArticleShort article, int position) {
    }

    public void bind(ArticleShortBundle articleBundle, int bundleType) {
    }

    public void setupTypefaceSize() {
    }

    public void setScreenWidth(int screenWidth) {
    }
}
