/*
 * Refreshes a whole feed: every block whose content type is "articles", compared without case, is
 * downloaded in turn with the same op, and the bundle is built from the cache once the downloads
 * are done.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;

/**
 * Loads every "articles" block of a feed into the engine cache with the given engine op (1
 * replaces a block's articles) and then posts the feed's cached articles as one ArticleBundle,
 * also when a request failed, so the screen shows what it has.
 */
public class FeedLoadRunnable implements Runnable {
    private final Feed feed;
    private final int op;

    public FeedLoadRunnable(final Feed feed, final int op) {
        this.feed = feed;
        this.op = op;
    }

    @Override
    public void run() {
        final String source = FeedLoadTask.getSource(feed);
        // An empty source url skips all downloads, but the cached articles are still posted.
        if (!TextUtils.isEmpty(source)) {
            for (final Block block : feed.getBlocks()) {
                if ("articles".equalsIgnoreCase(block.getContentType())) {
                    // The returned code is not checked, so the loop goes on after a failed block.
                    FeedLoadTask.loadBlock(block, source, op);
                }
            }
        }
        FeedLoadTask.createBundle(feed).post();
    }
}
