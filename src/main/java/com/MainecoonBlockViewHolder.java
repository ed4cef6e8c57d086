/*
 * Binding only hands the block item's article list to the inherited bindArticles; this class adds
 * no views or state of its own.
 */
package com;

import android.view.View;

import ru.belrolia.reader4.data.article.NewsMainecoonBlockItem;

/**
 * A block of the old news list whose articles are stacked as news rows.
 */
public class MainecoonBlockViewHolder extends HorizontalBlockViewHolder {

    public MainecoonBlockViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(NewsMainecoonBlockItem item) {
        bindArticles(item.getList());
    }
}
