/*
 * Shows the title of a recommendations block in an article and makes sure recommendations for the
 * bound article get fetched. Binding picks one of three paths: a filled item shows its title at
 * once, a fresh cache entry for the article id is sent on through ThreadRecommendationIncome, and
 * otherwise a background thread requests recommendations for the item url. The requestInFlight
 * flag records which path was taken.
 */
package com;

import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.relap.RelapWrap;
import ru.belrolia.reader4.relap.ThreadRecommendationIncome;
import ru.belrolia.reader4.relap.listener.RecommendationRequestListenerImpl;
import ru.belrolia.reader4.relap.model.RecommendationCallback;
import ru.belrolia.reader4.relap.model.RecommendationResponse;
import ru.belrolia.reader4.relap.model.RelapCacheItem;

public class RequestFlagHolder extends BaseViewHolder {

    public static final String TAG = "\u1d62\u02bd";

    public final TextView titleView;
    public final View bottomLineView;
    public final View groupView;

    public RelapTitleItem item;
    /**
     * Set to true once a filled item, a cache hit or a started fetch has handled the current item.
     */
    public boolean requestInFlight = false;
    public RecommendationRequestListenerImpl requestListener;

    public RequestFlagHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_body_block_title_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());

        bottomLineView = itemView.findViewById(R.id.item_body_block_title_bottom_line_view);
        bottomLineView.setVisibility(View.GONE);

        groupView = itemView.findViewById(R.id.item_body_block_title_group_view);

        requestListener = new RecommendationRequestListenerImpl(TAG, this);
    }

    public void onBind(RelapTitleItem item) {
        // Items missing an article id or url are ignored entirely, so the views keep whatever the
        // previous bind left.
        if (!TextUtils.isEmpty(item.getArticleId()) && !TextUtils.isEmpty(item.getUrl())) {
            // Article ids are compared ignoring case; a different id clears the flag.
            if (this.item == null || !item.getArticleId().equalsIgnoreCase(this.item.getArticleId())) {
                requestInFlight = false;
            }
            this.item = item;
            titleView.setText("");

            if (this.item.isFilled()) {
                requestInFlight = true;
                titleView.setText(item.getTitle());
                groupView.setVisibility(View.VISIBLE);
            } else {
                groupView.setVisibility(View.GONE);
                RelapCacheItem cacheItem = RelapWrap.getRelapCacheItem(this.item.getArticleId());
                // A missing or deprecated cache entry counts as a miss and leads to the fetch
                // below.
                if (cacheItem != null && !cacheItem.isDeprecated()) {
                    ThreadRecommendationIncome.send(cacheItem);
                    requestInFlight = true;
                } else {
                    requestInFlight = false;
                }
            }

            // Both branches above assign the flag, so this test reflects only the current bind.
            if (!requestInFlight) {
                requestInFlight = true;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads the holder's item when it runs, so a rebind before
                        // then changes which url is requested.
                        requestListener.setUrl(RequestFlagHolder.this.item.getUrl());
                        RecommendationCallback<RecommendationResponse> callback = new RecommendationCallback<RecommendationResponse>(RequestFlagHolder.this.item);
                        RelapWrap.getRecomendationsAsynch(RequestFlagHolder.this.item.getUrl(), callback);
                    }
                });
                thread.start();
            }

            setupScheme();
        }
    }

    public void resetRequestFlag() {
        requestInFlight = false;
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBackground(itemView.getContext(), mTheme));
        titleView.setTextColor(ThemeColors.getArticleLinkedText(itemView.getContext(), mTheme));
        bottomLineView.setBackgroundColor(ThemeColors.getArticleTitleBlockBottomLineBg(itemView.getContext(), mTheme));
    }
}
