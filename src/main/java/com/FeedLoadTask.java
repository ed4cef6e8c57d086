/*
 * Feed loading is split into static steps. getSource picks the url, and loadBlock fills it with
 * the block's query arguments. storeResult downloads it and writes a successful answer into the
 * engine cache, and createBundle reads every articles block back from that cache. Downloading and
 * posting are separate, so a caller can load without notifying and post later through
 * handleFailure or createBundle.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * Loads the primary block of a feed, its first "articles" block, into the engine cache and posts
 * the feed's cached articles as one ArticleBundle. Result codes: 0 loaded, 300 no source url or no
 * articles block, else the HTTP code of the failed request. The static helpers are shared by the
 * other feed loaders.
 */
public class FeedLoadTask implements Runnable {
    private final Feed feed;
    /**
     * When false, run downloads but posts nothing, and the caller posts itself, for example
     * through handleFailure.
     */
    private boolean notifyEnabled = true;
    private int resultCode;

    public FeedLoadTask(final Feed feed) {
        this.feed = feed;
    }

    public void setNotifyEnabled(final boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void run() {
        // Stays 300 when the source url is empty or no block has content type "articles".
        resultCode = 300;
        final String source = getSource(feed);
        if (!TextUtils.isEmpty(source)) {
            for (final Block block : feed.getBlocks()) {
                if ("articles".equalsIgnoreCase(block.getContentType())) {
                    // Only the first articles block is loaded, always with op 1, so its cached
                    // list is replaced rather than extended; break skips the rest.
                    final int code = loadBlock(block, source, 1);
                    // Every successful code becomes 0, and a code that isSuccessful rejects is
                    // kept unchanged as the result.
                    resultCode = NetworkHelper.isSuccessful(code) ? 0 : code;
                    break;
                }
            }
        }
        if (notifyEnabled) {
            createBundle(feed).post();
        }
    }

    /**
     * Posts what the cache holds, so the screen waiting for this feed stops its progress.
     */
    public void handleFailure() {
        createBundle(feed).post();
    }

    /**
     * Search results come from source 120, every other list from the articles source 40.
     */
    public static String getSource(final Feed feed) {
        return FeedRepository.getSourceUrl("search".equalsIgnoreCase(feed.getId()) ? 120 : 40);
    }

    /**
     * Downloads one block with its own query (a search or tag block changes its query while its
     * id stays) and stores it with the engine op (1 replace, 3 append a page). Returns the HTTP
     * code.
     */
    public static int loadBlock(final Block block, final String source, final int op) {
        final String url = ApiEngineHelper.getInstance().getPreparedUrl(source, block.getDataUrlQueryArgs().getNames(), block.getDataUrlQueryArgs().getValues());
        return storeResult(block, url, op);
    }

    public static int storeResult(final Block block, final String url, final int op) {
        final String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance2()));
        final RequestResult result = NetworkWrapper.getArticlesResult(url, userAgent);
        // Only a successful answer reaches the cache, so after a failure the block keeps its
        // earlier cached articles and createBundle still finds them.
        if (NetworkHelper.isSuccessful(result.responseCode)) {
            ApiEngineHelper.getInstance().updateBlockData(block.getComplexId(), block.getSectionId(), block.getFeedId(), block.getId(),
                    block.getIntSortBy(), block.getSortDir(), block.getLimit(), block.getTitle(), result.result, op);
        }
        return result.responseCode;
    }

    /**
     * The cached articles of every "articles" block of the feed in block order, each article
     * knowing its block; the bundle is named after the feed.
     */
    public static ArticleBundle createBundle(final Feed feed) {
        final ArticleBundle bundle = new ArticleBundle(feed.getId());
        for (final Block block : feed.getBlocks()) {
            if (!"articles".equalsIgnoreCase(block.getContentType())) continue;

            final ArticleBundle cached = ApiEngineHelper.getInstance().getShortArticlesFromCache(block.getComplexId());
            // A block with nothing cached yet adds no articles instead of stopping the whole
            // bundle.
            if (cached == null || cached.getList() == null) continue;

            for (final IArticle article : cached.getList()) {
                // Only ArticleShort entries get their block set; other IArticle kinds are added as
                // they are.
                if (article instanceof ArticleShort) {
                    ((ArticleShort) article).setBlock(block);
                }
            }
            bundle.getList().addAll(cached.getList());
        }
        return bundle;
    }
}
