/*
 * A Runnable that finds the feed block whose complex id matches, ignoring case. It asks
 * ApiEngineHelper for that block's next-page url and lets FeedLoadTask.storeResult merge the
 * result in. Whatever the outcome, FeedLoadTask.createBundle rebuilds the feed's bundle, marks it
 * as a next page and posts it.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;

/**
 * Appends the next page of one block of a feed (the engine's url with the block's cursor, op 3)
 * and posts the whole feed again as a next-page ArticleBundle. A block without a next page is
 * posted unchanged.
 */
public class NextPageLoader implements Runnable {
    private final Feed feed;
    private final String complexId;

    public NextPageLoader(final Feed feed, final String complexId) {
        this.feed = feed;
        this.complexId = complexId;
    }

    @Override
    public void run() {
        final String source = FeedLoadTask.getSource(feed);
        // Without a source no block is fetched, but the bundle is still posted below, so listeners
        // always get an answer.
        if (!TextUtils.isEmpty(source)) {
            for (final Block block : feed.getBlocks()) {
                if (!complexId.equalsIgnoreCase(block.getComplexId())) continue;

                final String url = ApiEngineHelper.getInstance().getNextPageBlockUrl(source, block.getComplexId());
                if (!TextUtils.isEmpty(url)) {
                    FeedLoadTask.storeResult(block, url, 3);
                }
                // Only the first matching block is handled, even if its url is empty.
                break;
            }
        }
        final ArticleBundle bundle = FeedLoadTask.createBundle(feed);
        bundle.setNextPage(true);
        bundle.post();
    }
}
