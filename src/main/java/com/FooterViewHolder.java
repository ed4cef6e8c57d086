/*
 * The row shows either the spinner or the text, chosen from the item's in-progress flag, so a row
 * rebound during a load still shows the spinner. A tap starts loadNextPage for the item's
 * complexId and query value on a new thread.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.NextPageItem;

/**
 * Last row of the old news list: a progress spinner while the next page loads, else a "load more"
 * text that starts the load when tapped.
 */
public class FooterViewHolder extends BaseViewHolder3 {
    public final View progressView;
    public final TextView loadMoreText;

    public FooterViewHolder(View itemView) {
        super(itemView);
        progressView = itemView.findViewById(R.id.loadingProgressView);
        loadMoreText = itemView.findViewById(R.id.item_news_footer_loading_text_view);
    }

    public void onBind(final NextPageItem item, int position) {
        progressView.setVisibility(item.isInProgress() ? View.VISIBLE : View.GONE);
        loadMoreText.setVisibility(item.isInProgress() ? View.GONE : View.VISIBLE);
        if (item.isInProgress()) {
            // No listener is set while loading, so a recycled row cannot start a second load for
            // the same page.
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is removed and the flag set before the thread starts, so a second
                // tap or a rebind cannot start another load.
                v.setOnClickListener(null);
                item.setInProgress(true);
                progressView.setVisibility(View.VISIBLE);
                loadMoreText.setVisibility(View.GONE);
                new Thread() {
                    @Override
                    public void run() {
                        ArticleHelper.getInstance().loadNextPage(item.getComplexId(), item.getQueryValue());
                    }
                }.start();
            }
        });
    }
}
