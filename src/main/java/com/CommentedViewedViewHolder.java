/*
 * Runs the news-row bind first, then writes one number into the counter view, chosen by the flag.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.ArticleShort;

/**
 * Row of the most commented and most viewed lists: the article row with its comment or view count.
 */
public class CommentedViewedViewHolder extends NewsItemViewHolder {
    public final TextView counterView;

    public CommentedViewedViewHolder(View itemView, int screenMode) {
        super(itemView, screenMode);
        counterView = itemView.findViewById(R.id.item_news_counter_text_view);
    }

    public void onBindCommented(ArticleShort article, int position, boolean commented) {
        onBind(article, position);
        // true shows getComments and false shows getViews; for example, 42 comments show as "42".
        counterView.setText(String.valueOf(commented ? article.getComments() : article.getViews()));
    }
}
