/*
 * onBind hands the block item's list to bindArticles. For each article, that method inflates an
 * item_news_adapter row, binds it through a fresh NewsItemViewHolder and adds it to the container.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem;

/**
 * A block of the old news list: the block's articles as news rows in one container, side by side
 * in a horizontal scroller.
 */
public class HorizontalBlockViewHolder extends BaseViewHolder3 {
    public final ViewGroup container;

    public HorizontalBlockViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_news_block_container);
    }

    public void onBind(NewsHorizontalBlockItem item) {
        bindArticles(item.getList());
    }

    /**
     * Rows are rebuilt on every bind; entries that are not articles are skipped.
     */
    protected final void bindArticles(List<IArticle> articles) {
        // A recycled holder still holds the previous block's rows, so they are cleared before new
        // ones are added.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // position counts only added rows: for the entries article, other entry, article, the rows
        // get 0 and 1.
        int position = 0;
        for (IArticle article : articles) {
            if (!(article instanceof ArticleShort)) {
                continue;
            }
            View row = inflater.inflate(R.layout.item_news_adapter, container, false);
            NewsItemViewHolder holder = new NewsItemViewHolder(row, 0);
            // setTheme comes before onBind, and every row gets screen mode 0.
            holder.setTheme(mTheme);
            holder.onBind((ArticleShort) article, position++);
            container.addView(row);
        }
    }
}
