/*
 * Runnable that answers one ARTICLES request. It finds the feed, then for each articles block
 * stores a widget copy of the block's request and reads the articles back from cache as numbered
 * extras of a broadcast intent. Once the four inputs are present, the intent is always sent, with
 * a count of 0 when the feed, the source URL or the cache yields nothing.
 */
package com;

import africa.sputniknews.R;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;

/**
 * Answers a shared ARTICLES request for one feed: loads its "articles" blocks into the widget
 * cache blocks (section id + feed id + "widget" + block id, where WidgetArticleLoader finds them)
 * and broadcasts the articles to the requesting component. Nothing is sent without a request id,
 * answer package and answer class.
 */
public class SectionLoader implements Runnable {
    private final String feedId;
    private final String requestId;
    private final String answerPackage;
    private final String answerClass;

    public SectionLoader(final String feedId, final String requestId, final String answerPackage, final String answerClass) {
        this.feedId = feedId;
        this.requestId = requestId;
        this.answerPackage = answerPackage;
        this.answerClass = answerClass;
    }

    @Override
    public void run() {
        // Without all four values no answer can be addressed, so nothing is sent at all.
        if (TextUtils.isEmpty(feedId) || TextUtils.isEmpty(requestId) || TextUtils.isEmpty(answerPackage) || TextUtils.isEmpty(answerClass)) {
            return;
        }

        Feed feed = FeedRepository.findFeedById(feedId);
        if (feed == null) {
            // A feed that is not found triggers one restore of the handshake and a second lookup;
            // if it is still missing, the answer goes out empty.
            FeedRepository.restoreHandshake();
            feed = FeedRepository.findFeedById(feedId);
        }

        final Intent intent = new Intent(ReaderApp.getInstance2().getResources().getString(R.string.shared_broadcast_answer_action));
        // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, as for the FEEDS answer.
        intent.addFlags(32);
        intent.putExtra("SHARED_INTENT_REQUEST_ID", requestId);
        intent.putExtra("SHARED_INTENT_REQUEST_TYPE", "ARTICLES");
        intent.putExtra("SHARED_INTENT_REQUEST_FEED_ID", feedId);

        int count = 0;
        final String source = FeedRepository.getSourceUrl(40);
        if (feed != null && !TextUtils.isEmpty(source)) {
            for (final Block block : feed.getBlocks()) {
                if (!"articles".equalsIgnoreCase(block.getContentType())) continue;

                // The widget copy keeps its own cache block, so the app's feed lists stay as they
                // are.
                final Block widgetBlock = new Block();
                // The ids are joined with no separator: section "s1", feed "f2" and block "b3"
                // give "s1f2widgetb3".
                widgetBlock.setComplexId(block.getSectionId() + block.getFeedId() + "widget" + block.getId());
                widgetBlock.setSectionId(block.getSectionId());
                widgetBlock.setFeedId(block.getFeedId());
                widgetBlock.setId(block.getId());
                widgetBlock.setLimit(block.getLimit());
                // The block's own query names and values are applied to the source URL to form the
                // request.
                final String url = ApiEngineHelper.getInstance().getPreparedUrl(source, block.getDataUrlQueryArgs().getNames(), block.getDataUrlQueryArgs().getValues());
                FeedLoadTask.storeResult(widgetBlock, url, 1);

                // Read back under the complex id just stored; a block with nothing cached adds no
                // extras and is skipped.
                final ArticleBundle cached = ApiEngineHelper.getInstance().getShortArticlesFromCache(widgetBlock.getComplexId());
                if (cached == null || cached.getList() == null) continue;

                // Articles are flattened into indexed extras, as the FEEDS answer does with feeds.
                for (final IArticle item : cached.getList()) {
                    // Other article types are skipped without using an index, so the numbers stay
                    // continuous.
                    if (!(item instanceof ArticleShort)) continue;
                    final ArticleShort article = (ArticleShort) item;
                    intent.putExtra("SHARED_INTENT_PREFIX_ARTICLE_ID_" + count, article.getId());
                    intent.putExtra("SHARED_INTENT_PREFIX_ARTICLE_ISSUER_" + count, article.getIssuer());
                    intent.putExtra("SHARED_INTENT_PREFIX_ARTICLE_TITLE_" + count, article.getTitle());
                    intent.putExtra("SHARED_INTENT_PREFIX_ARTICLE_URL_" + count, article.getUrl());
                    // count runs across all blocks: two articles from the first block take 0 and
                    // 1, and the next block starts at 2.
                    count++;
                }
            }
        }

        // Tells the receiver how many numbered groups of extras to read.
        intent.putExtra("SHARED_INTENT_ARTICLE_DATA_COUNT", count);
        // Setting the component makes the broadcast explicit, so it reaches only the requester's
        // class.
        intent.setComponent(new ComponentName(answerPackage, answerClass));
        ReaderApp.getInstance2().sendBroadcast(intent);
    }
}
