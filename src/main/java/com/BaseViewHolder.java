/*
 * Holds the context, theme and current body item that article body holders share. The context is
 * taken from the item view when the holder is built.
 */
package com;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.article.IBodyItem;

/**
 * Base ViewHolder for the items of an article body.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final Context ctx;
    protected int mTheme;
    protected IBodyItem mCurrentBodyItem;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Taken once in the constructor, so subclasses can use ctx before any bind.
        ctx = itemView.getContext();
    }

    /**
     * Only stores the theme: holders apply it in setupScheme when they bind, since setupScheme may
     * read the bound item.
     */
    public void setTheme(int theme) {
        mTheme = theme;
    }

    public void setupScheme() {
    }
}
