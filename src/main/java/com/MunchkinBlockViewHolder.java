/*
 * Binds a munchkin block by passing its article list to bindArticles, inherited from
 * HorizontalBlockViewHolder.
 */
package com;

import android.view.View;

import ru.belrolia.reader4.data.article.NewsMunchkinBlockItem;

/**
 * A block of the old news list whose articles are stacked as news rows.
 */
public class MunchkinBlockViewHolder extends HorizontalBlockViewHolder {

    public MunchkinBlockViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(NewsMunchkinBlockItem item) {
        bindArticles(item.getList());
    }
}
