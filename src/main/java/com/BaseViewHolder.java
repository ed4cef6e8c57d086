package com;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.article.IBodyItem;

/**
 * Base ViewHolder for the items of an article body.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected int mTheme;
    protected IBodyItem mCurrentBodyItem;

    public BaseViewHolder(View itemView) {
        super(itemView);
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
