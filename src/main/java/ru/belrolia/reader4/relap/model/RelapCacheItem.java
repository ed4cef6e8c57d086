/*
 * Holds the cached recommendation results for one article, with the creation time used for expiry.
 * getRelapItems turns the raw SimilarArticle list into display body items once and returns the
 * same list afterwards. That list is a title followed by ad and recommendation entries, with the
 * first and last entries flagged. isDeprecated tells callers when the entry is older than ten
 * minutes.
 */
package ru.belrolia.reader4.relap.model;

import android.text.TextUtils;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.BaseSimilarRelapItem;
import ru.belrolia.reader4.data.article.body.RelapAdsItem;
import ru.belrolia.reader4.data.article.body.RelapArticleItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;

public class RelapCacheItem {

    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private static final long MAX_TIME_LIVE = 10 * 60 * 1000;
    private final long timestamp;
    private final String mArticleId;
    private final String mUrl;
    private final ArrayList<SimilarArticle> similarArticles;

    public RelapCacheItem(final String articleId, final String url, final ArrayList<SimilarArticle> similarArticles) {
        this.similarArticles = similarArticles;
        mUrl = url;
        mArticleId = articleId;
        timestamp = System.currentTimeMillis();
    }

    public String getArticleId() {
        return mArticleId;
    }

    /**
     * Built lazily on the first getRelapItems call; later calls return this same list.
     */
    private ArrayList<IBodyItem> relapItems = null;

    public ArrayList<IBodyItem> getRelapItems() {
        if (relapItems == null) {
            relapItems = new ArrayList<>();
            // The result is empty only when both the URL and the ID are empty; either one on its
            // own is enough to continue.
            if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mArticleId)) {
                return relapItems;
            }
            if (similarArticles.isEmpty()) {
                return relapItems;
            }
            final RelapTitleItem relapTitleItem = new RelapTitleItem(this.mArticleId, this.mUrl);
            relapItems.add(relapTitleItem);
            // Becomes true once an entry has been flagged as first, so only one entry gets that
            // flag.
            boolean isFirst = false;
            for (SimilarArticle similarArticle : similarArticles) {
                // Stamps the parent URL and ID onto the shared SimilarArticle objects, including
                // the ones skipped below.
                similarArticle.setParentUrl(mUrl);
                similarArticle.setParentArticleId(mArticleId);
                // Types other than advertisement and recommendation are skipped. For example,
                // types [ad, other, rec] give [title, ads entry flagged first, article entry
                // flagged last].
                if (similarArticle.isAdvertisement()) {
                    final BaseSimilarRelapItem baseSimilarRelapItem = new RelapAdsItem(similarArticle);
                    if (!isFirst) {
                        isFirst = true;
                        baseSimilarRelapItem.setTheFirstOne(true);
                    }
                    relapItems.add(baseSimilarRelapItem);
                } else if (similarArticle.isRecommended()) {
                    final BaseSimilarRelapItem baseSimilarRelapItem = new RelapArticleItem(similarArticle);
                    if (!isFirst) {
                        isFirst = true;
                        baseSimilarRelapItem.setTheFirstOne(true);
                    }
                    relapItems.add(baseSimilarRelapItem);
                }
            }
            // If only the title remains, there is nothing to show, so the list is cleared.
            // Otherwise the last entry is always a wrapped article, because the title sits at
            // index 0, and that entry is flagged as last.
            if (relapItems.size() <= 1) {
                relapItems.clear();
            } else {
                ((BaseSimilarRelapItem) relapItems.get(relapItems.size() - 1)).setTheLastOne(true);
            }
        }
        return relapItems;
    }

    public ArrayList<SimilarArticle> getSimilarArticles() {
        return similarArticles;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isDeprecated() {
        // Returns true once strictly more than 600000 ms have passed since construction.
        return timestamp + MAX_TIME_LIVE < System.currentTimeMillis();
    }
}
