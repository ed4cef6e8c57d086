/*
 * Background thread that opens an article picked from a home-screen widget. run requires all five
 * strings to be non-empty and finds the cached feed for cacheKey, restoring the handshake once if
 * the feed is missing. It then joins the cached article bundles of the feed's article blocks and
 * looks for the full article with the wanted id. openArticle posts an ArticleActivity launch to
 * the main handler either way, with the full article attached only when one was found.
 */
package com;

import android.content.Intent;
import android.text.TextUtils;

import ru.belrolia.reader.activity.ArticleActivity;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;

public class WidgetArticleLoader extends Thread {
    public final String articleId;
    public final String url;
    public final String issuer;
    public final String title;
    public final String cacheKey;
    /**
     * Set by run and read by findArticleBundle, so that method needs run to have found a feed
     * first.
     */
    public Feed feed;

    public WidgetArticleLoader(final String cacheKey, final String articleId, final String issuer, final String url, final String title) {
        this.cacheKey = cacheKey;
        this.articleId = articleId;
        this.issuer = issuer;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        super.run();

        // Any null or empty field stops the thread without opening anything.
        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(articleId) || TextUtils.isEmpty(issuer)
                || TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }

        feed = FeedRepository.findFeedById(cacheKey);

        // A missing feed triggers one handshake restore and a single retry; if the feed is still
        // missing, nothing opens.
        if (feed == null) {
            FeedRepository.restoreHandshake();
            feed = FeedRepository.findFeedById(cacheKey);
        }

        if (feed == null) return;

        ArticleBundle articleBundle = findArticleBundle();

        ArticleFull fullArticle = null;

        if (articleBundle != null && articleBundle.getList() != null) {
            // The id match ignores case and the loop does not stop early, so the last matching
            // article wins.
            for (IArticle iArticle : articleBundle.getList()) {
                if (iArticle instanceof ArticleFull && articleId.equalsIgnoreCase(((ArticleFull) iArticle).getId())) {
                    fullArticle = (ArticleFull) iArticle;
                }
            }
        }

        // Called even when no article was found; the activity is then told the article is not
        // loaded.
        openArticle(fullArticle);
    }

    public final ArticleBundle findArticleBundle() {
        ArticleBundle articleBundle = null;

        for (final Block block : feed.getBlocks()) {

            // Only blocks whose content type is articles, in any letter case, are read.
            if (!("articles").equalsIgnoreCase(block.getContentType())) continue;

            // The cache key joins section id, feed id, "widget" and block id with no separators;
            // for example, s1, f2 and b3 give "s1f2widgetb3".
            final String widgetCacheKey = block.getSectionId() + block.getFeedId() + "widget" + block.getId();
            final ArticleBundle cachedArticleBundle = ApiEngineHelper.getInstance().getArticlesFullFromCache(ReaderApp.getInstance(), widgetCacheKey);

            if (cachedArticleBundle != null && cachedArticleBundle.getList() != null && !cachedArticleBundle.getList().isEmpty()) {
                // The first non-empty cached bundle becomes the result, and later bundles'
                // articles are appended to that bundle's list.
                if (articleBundle == null) {
                    articleBundle = cachedArticleBundle;
                } else {
                    articleBundle.getList().addAll(cachedArticleBundle.getList());
                }
            }
        }

        return articleBundle;
    }

    public final void openArticle(final ArticleFull feedArticle) {
        final boolean isLoaded = feedArticle != null;

        // Starts the activity in a new task and clears any activities above an existing
        // ArticleActivity.
        final OpenActivityEvent.ActivityIntentBuilder builder = new OpenActivityEvent.ActivityIntentBuilder(ArticleActivity.class);
        builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putString("ArticleId", articleId)
                .putString("Issuer", issuer)
                .putString("Url", url)
                .putString("Title", title)
                .putBoolean("isArticleLoaded", isLoaded)
                .putInt("article_parent_source", 50)
                .putBoolean("isFromWidget", true);

        if (isLoaded) {
            builder.putSerializable("fullOneArticle", feedArticle);
        }

        final OpenActivityEvent intent = builder.build();
        // Posting to the main handler makes the launch run on the main thread, not on this
        // background thread.
        ReaderApp.getInstance().getMainHandler().post(intent);
    }
}
