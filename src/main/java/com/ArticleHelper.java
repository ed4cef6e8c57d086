/*
 * Queues article, feed, section and tag loading on one shared executor and tracks which feed is
 * current in a static id guarded by LOCK. loadFeed and loadSearch record the feed as current
 * before doing any work. loadFeed, loadSearch and loadNextPage resolve a Feed through
 * FeedRepository and queue a runnable only if that feed is still current when they check. A newer
 * selection made meanwhile therefore stops an older request from being queued. Every method that
 * queues work calls ensureExecutor first, so a missing or shut-down pool is replaced.
 * loadArticleBundle instead gathers cached articles synchronously and hands them to ProcessLists
 * on a new thread.
 */
package com;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.event.TagCallbackEvent;
import ru.belrolia.reader5.data.tag.ProcessLists;

public class ArticleHelper {
    /**
     * Every read and write of currentFeedId in this class happens while holding this monitor.
     */
    public final static Object LOCK = new Object();
    /**
     * Id of the most recently selected feed, compared case-insensitively; it stays null until the
     * first selection, and then the current-feed checks return false.
     */
    public static String currentFeedId;

    /**
     * Created lazily by ensureExecutor, so it is null until the first submit or load call.
     */
    public Executor executor;

    public ArticleHelper() {
    }

    /**
     * The JVM initializes InstanceHolder once on first access, so every caller receives the same
     * helper.
     */
    public static ArticleHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * ensureExecutor casts the result to ExecutorService, so the pool returned here must implement
     * that interface.
     */
    public final Executor createExecutor() {
        return ThreadHelper.INSTANCE.createExecutor(ReaderApp.EXECUTOR_MAX_SIZE, 1, "article-helper-pool-");
    }

    /**
     * The id picks the feed: "search" in any case builds a search feed using the id as its text,
     * and ids starting with "tag" match only the stored tag feed. Any other id is looked up
     * directly. If no feed is found, the method returns an empty bundle. Otherwise it concatenates
     * cached articles from each "articles" block, in block order.
     */
    public ArticleBundle loadArticleBundle(final String pFeedId) {

        final ArticleBundle bundle = new ArticleBundle(pFeedId);

        Feed targetFeed = null;

        if ("search".equalsIgnoreCase(pFeedId)) {

            targetFeed = FeedRepository.createSearchFeed(pFeedId);
        } else if (pFeedId.startsWith("tag")) {

            final Feed feed = FeedRepository.getTagFeed();
            // A "tag…" id that differs from the stored tag feed's id resolves to nothing, so the
            // caller gets an empty bundle.
            if (feed != null && pFeedId.equalsIgnoreCase(feed.getId())) {
                targetFeed = feed;
            }
        } else {
            targetFeed = FeedRepository.findFeedById(pFeedId);
        }

        if (targetFeed == null) {
            return bundle;
        }

        // fill articles
        for (final Block block : targetFeed.getBlocks()) {
            if ("articles".equalsIgnoreCase(block.getContentType())) {

                final ArticleBundle articlesBundle = ApiEngineHelper.getInstance().getArticlesFullFromCache(ReaderApp.getInstance2(), block.getComplexId());

                // Blocks with no cached articles are skipped instead of failing the whole bundle.
                if (articlesBundle != null && articlesBundle.getList() != null && !articlesBundle.getList().isEmpty()) {
                    bundle.getList().addAll(articlesBundle.getList());
                }
            }
        }

        // ProcessLists runs on a new unpooled thread, and the bundle is returned without waiting
        // for it.
        final ArrayList<IArticle> toProcess = bundle.getList();
        // process the collected articles on a separate thread
        new Thread(new ProcessLists(toProcess)).start();

        return bundle;
    }

    public static abstract class InstanceHolder {

        public static final ArticleHelper INSTANCE = new ArticleHelper();

        public static ArticleHelper getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Verify if the executor is usable, if not creates a new one.
     */
    public final void ensureExecutor() {
        // Replaces the pool when it is missing, shut down or terminated, since execute on a
        // shut-down pool would reject the task.
        if (executor == null || ((ExecutorService) executor).isShutdown() || ((ExecutorService) executor).isTerminated()) {
            executor = createExecutor();
        }
    }

    public boolean isCurrentFeed(final String pFeedId) {
        synchronized (LOCK) {
            // pFeedId must be non-null; a null currentFeedId simply yields false.
            return pFeedId.equalsIgnoreCase(currentFeedId);
        }
    }

    public void submitRequest(
            final String pFeedId,
            final String pArticleId,
            final String pSourceId,
            final String pFileName,
            final String pUrl
    ) {
        ensureExecutor();

        executor.execute(new WidgetArticleLoader(pFeedId, pArticleId, pSourceId, pFileName, pUrl));
    }

    public void submitWithCallback(
            final String pFeedId,
            final String pArticleId,
            final String pSourceId,
            final boolean isShared,
            final CallbackEvent pCallbackEvent
    ) {
        ensureExecutor();

        executor.execute(new CallbackArticleLoader(pFeedId, pArticleId, pSourceId, isShared, pCallbackEvent));
    }

    /**
     * Selects the feed as current and starts loading it.
     *
     * @param pFeedId           id of feed what to load
     * @param pCacheOnlyPrimary load mode
     */
    public void loadFeed(
            final String pFeedId,
            final int pCacheOnlyPrimary
    ) {
        // The selection is stored before the slow work below, so a later loadFeed or loadSearch
        // call overwrites it and this call's final check then stops queueing.
        synchronized (LOCK) {
            currentFeedId = pFeedId;
        }

        // Must run off the main thread, because FeedLoadTask may run synchronously below and the
        // feed lookups block.
        ThreadHelper.INSTANCE.assertWorkerThread();
        ensureExecutor();

        Feed lFeed = FeedRepository.findFeedById(pFeedId);
        if (lFeed == null) {

            // Retries the lookup once after restoreHandshake; if the feed is still unknown, the
            // call ends.
            FeedRepository.restoreHandshake();
            lFeed = FeedRepository.findFeedById(pFeedId);
        }

        if (lFeed == null)
            return;

        // Mode 3 skips the inline load and the analytics and queues the runnable with mode 3. Mode
        // 2 loads primary blocks inline without notifications: result code 0 promotes the flag to
        // 1, and any other code calls handleFailure and keeps 2. For example, mode 2 with code 0
        // queues FeedLoadRunnable(lFeed, 1).
        int flag = pCacheOnlyPrimary;

        if (3 != flag) {
            if (2 == flag) {
                final FeedLoadTask feedLoadTask = new FeedLoadTask(lFeed);
                feedLoadTask.setNotifyEnabled(false);
                feedLoadTask.run();
                final boolean hasPrimaryBlocksLoaded = feedLoadTask.getResultCode() == 0;

                if (!hasPrimaryBlocksLoaded) {
                    feedLoadTask.handleFailure();
                } else {
                    flag = 1;
                }
            }

            // Analytics errors are logged and swallowed so they never stop the feed load.
            try {
                final FeedSectionPair lFeedPair = FeedRepository.findFeedSection(lFeed.getId());
                AnalyticsEvent.Builder builder = null;

                // An event is sent only when both the feed and section titles are non-empty; both
                // are lower-cased.
                if (lFeedPair != null && lFeedPair.section != null && lFeedPair.feed != null && !TextUtils.isEmpty(lFeedPair.feed.getTitle()) && !TextUtils.isEmpty(lFeedPair.section.getTitle())) {
                    builder = new AnalyticsEvent.Builder();
                    builder.setFeedTitle(lFeedPair.feed.getTitle().toLowerCase());
                    builder.setSectionTitle(lFeedPair.section.getTitle().toLowerCase());
                }

                if (builder != null) {
                    builder.setScreenType("Feed");
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance2(), "ScreenView", builder.build());
                }
            } catch (final Exception ignored) {
                ErrorLogger.logError(ignored);
            }
        }

        synchronized (LOCK) {
            // Rechecks because another thread may have selected a different feed during the
            // synchronous load and the analytics step.
            if (!pFeedId.equalsIgnoreCase(currentFeedId)) {
                return;
            }
        }

        // primary blocks could not be loaded
        if (2 == flag) {
            return;
        }

        executor.execute(new FeedLoadRunnable(lFeed, flag));
    }

    /**
     * Here pFeedId is a block complex id unless it starts with "tag". The next page is queued only
     * if the resolved feed is the current one.
     */
    public void loadNextPage(
            final String pFeedId,
            final String pSearchText
    ) {
        if (TextUtils.isEmpty(pFeedId)) {
            return;
        }

        ThreadHelper.INSTANCE.assertWorkerThread();
        ensureExecutor();

        Feed lFeed = null;
        if (pFeedId.startsWith("tag")) {
            lFeed = FeedRepository.getTagFeed();
            if (lFeed != null) {
                synchronized (LOCK) {
                    // Making the tag feed current here means the check below always passes for tag
                    // ids.
                    currentFeedId = lFeed.getId();
                }
            }
        } else if ("searchsearchsearch".equalsIgnoreCase(pFeedId)) {
            lFeed = FeedRepository.createSearchFeed(pSearchText);
        } else {
            // Ids that match no block yield no feed and end the call.
            lFeed = FeedRepository.findFeedByBlockComplexId(pFeedId);
        }

        if (lFeed == null)
            return;


        final boolean isCurrentFeed;
        synchronized (LOCK) {
            isCurrentFeed = lFeed.getId().equalsIgnoreCase(currentFeedId);
        }

        // The call simply stops.
        if (!isCurrentFeed) {

            return;
        }

        executor.execute(new NextPageLoader(lFeed, pFeedId));
    }

    public void loadSearch(final String pSearchText) {

        synchronized (LOCK) {

            // Set before building the search feed, so a concurrent selection made during
            // createSearchFeed makes the check below fail.
            currentFeedId = "search";
        }

        ThreadHelper.INSTANCE.assertWorkerThread();
        ensureExecutor();

        final Feed lFeed = FeedRepository.createSearchFeed(pSearchText);
        if (lFeed == null)
            return;

        final boolean isCurrentFeed;
        synchronized (LOCK) {

            isCurrentFeed = "search".equalsIgnoreCase(currentFeedId);
        }

        if (!isCurrentFeed) {

            return;
        }

        // Search results always load with mode 1.
        executor.execute(new FeedLoadRunnable(lFeed, 1));
    }

    public void submitSection(
            final String pFeedId,
            final String pSectionIdentifier,
            final String pFileName,
            final String pUrl
    ) {
        ensureExecutor();

        executor.execute(new SectionLoader(pFeedId, pSectionIdentifier, pFileName, pUrl));
    }

    public void handleTagEvent(final TagCallbackEvent pTagEvent) {
        ensureExecutor();

        executor.execute(new TagLoader(pTagEvent));
    }
}
