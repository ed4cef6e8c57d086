/*
 * Builds news feed models for the UI and hands them back only through the ICallbackNewsRepository
 * callback, never as a return value. A request first clears the caches if a reset was flagged,
 * then launches a background coroutine. That coroutine builds the tabs of the feed's section,
 * sends a placeholder model for a first page, downloads each "articles" block or the remembered
 * next-page block, and turns the cached block lists into a NewsModel. Two shared maps link the
 * calls: nextPageItems remembers where the next page starts for each feed, and lastResult keeps
 * the last model sent, which failures on later pages send back.
 */
package ru.belrolia.reader5.repository.news

import android.text.TextUtils
import com.ArticleJsonParser
import com.FeedRepository
import com.FeedSectionPair
import com.PublisherAdapterFactory
import com.PublisherDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.belrolia.radioSp21.data.LoadingState
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.NativeAdsWrapper
import ru.belrolia.reader4.data.article.ArticleBundle
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.NewsBlockTitleItem
import ru.belrolia.reader4.data.article.NextPageItem
import ru.belrolia.reader4.data.article.Publisher
import ru.belrolia.reader4.data.hs.Block
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.favorite.FavoriteBundle
import ru.belrolia.reader4.util.network.NetworkHelper
import ru.belrolia.reader4.util.network.NetworkWrapper
import ru.belrolia.reader4.util.network.RequestResult
import ru.belrolia.reader4.util.network.WebUtil
import ru.belrolia.reader5.data.ITopTab
import ru.belrolia.reader5.data.TopTabItem
import ru.belrolia.reader5.data.news.NewsDownloadItemModel
import ru.belrolia.reader5.data.news.NewsModel
import ru.belrolia.reader5.data.search.TagsSearchCache
import ru.belrolia.reader5.util.NewsAdapterAdsCache
import ru.belrolia.reader5.util.StubDataGenerator
import ru.belrolia.sp21.data.article.ExtraObjectArticle

/**
 * One instance keeps per-feed paging state between calls, so first-page and next-page requests for
 * a feed have to go through the same instance.
 */
class NewsImpl : INewsRepository {
    private val job = Job()
    /**
     * Work is launched in this scope with an explicit dispatcher (Default or IO), so the Main
     * dispatcher in the context is overridden for every launch here.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Held around reads and writes of nextPageItems and around the full cache clear.
     */
    internal val mutex = Mutex()

    /**
     * Feed id to the last NextPageItem seen by processArticles for that feed; a next-page request
     * cannot go ahead without an entry here.
     */
    internal val nextPageItems = HashMap<String, NextPageItem>()
    /**
     * Feed id to the last model passed to a success or failure callback; next-page failures send
     * this back so the list already shown is kept.
     */
    internal val lastResult = HashMap<String, NewsModel>()

    /**
     * runBlocking holds the calling thread only while the cache check runs and the coroutine is
     * launched; the loading itself runs later, and every result arrives through the callback.
     */
    override fun getNewsModels(
        feedId: String,
        isNextPage: Boolean,
        hasPinnedTags: Boolean,
        callback: ICallbackNewsRepository
    ) {
        // The news coroutine is a child of the class scope, not of runBlocking, so runBlocking
        // returns without waiting for the download.
        runBlocking {
            clearCacheIfNecessary()
            launchNews(feedId, hasPinnedTags, isNextPage, callback)
        }
    }

    /**
     * Returns the launched Job. Every early exit returns from the launch block after at most one
     * failure callback.
     */
    private suspend fun CoroutineScope.launchNews(
        feedId: String,
        hasPinnedTags: Boolean,
        isNextPage: Boolean,
        callback: ICallbackNewsRepository
    ) = scope.launch(Dispatchers.Default) {
        // favorites
        if (FAVORITES_ID.equals(feedId, true)) {
            // Favorites skip the feed lookup, the tabs and the network, and are read through
            // ApiEngineHelper instead.
            getFavorites(feedId, callback)
            return@launch
        }

        val tabs: MutableList<ITopTab> = ArrayList()
        val articles: MutableList<IArticle> = ArrayList()

        // The feed is looked up only inside the "main-cards" section; every feed of that section
        // becomes a tab.
        var feedFound: FeedSectionPair? = FeedRepository.findFeedSection(
            feedId, CARD_SECTION_ID
        )
        var selectedItem: ITopTab? = null
        if (feedFound != null && feedFound.section != null) {
            val feeds = feedFound.section!!.feeds

            if (feeds != null) {
                for (feed in feeds) {
                    // A null feed title becomes an empty string. The section id is
                    // force-unwrapped, so a section with a null id throws here.
                    val title = if (feed.title == null) "" else feed.title
                    val topTabItem = TopTabItem(
                        feedFound.section!!.id!!, feed.id, title!!
                    )
                    tabs.add(topTabItem)
                    // The tab match is case-sensitive, unlike the section and favorites checks,
                    // which ignore case.
                    if (feed.id.equals(feedId, false)) {
                        selectedItem = topTabItem
                    }
                }
            }
        }
        var title: String? = null
        val feedSectionId = feedFound?.section?.id
        // The header title comes from the section unless the section id is "main-list" in any
        // case; a null section id does not equal it, so a found feed with an id-less section still
        // takes the section title.
        if (!MAIN_LIST_SECTION_ID.equals(feedSectionId, true)
            && feedFound != null
        ) {
            title = feedFound.section?.title
        }

        // placeholder items shown while the first page is loading
        if (!isNextPage) {
            // The placeholder is sent straight from this Default-dispatcher coroutine, so on a
            // first page the callback gets onResponse twice: once here and once with the real
            // model.
            val stubModel = NewsModel(
                null, title, selectedItem, tabs,
                StubDataGenerator.instance.generateListMode()
            )
            callback.onResponse(LoadingState.success(), stubModel)
            // Ad data cached for this feed's list is dropped only when the list starts over, not
            // when a page is added.
            NewsAdapterAdsCache.INSTANCE.clearListAdsData(feedId)
        }

        var feed = feedFound?.feed
        if (feed == null) {
            // When the feed is not in the card section, the handshake is restored and the feed is
            // searched by id alone.
            FeedRepository.restoreHandshake()
            feed = FeedRepository.findFeedById(feedId)
        }

        if (feed == null) {
            val e = RuntimeException("the feed with id:[$feedId] wasn't found")
            val model = NewsModel(null, title, selectedItem, tabs, articles)
            scope.launch(Dispatchers.IO) {
                callback.onFailure(LoadingState.failed(e.message), model, e)
            }
            return@launch
        }

        // A null or empty source ends the request with a failure, because every block URL below is
        // built from it.
        val source = FeedRepository.getSourceUrl(40)
        if (TextUtils.isEmpty(source)) {
            val e = RuntimeException("an article source is empty")
            val model = NewsModel(null, title, selectedItem, tabs, articles)
            scope.launch(Dispatchers.IO) {
                callback.onFailure(LoadingState.failed(e.message), model, e)
            }
            return@launch
        }

        val userAgent = WebUtil.getCheckedUserAgentValue(
            ApiEngineHelper.getInstance()
                .getUserAgent(ReaderApp.getInstance())
        )

        // Only insertPublisherAndParseExtra uses this Gson, to read publisher JSON into Publisher
        // objects.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setPrettyPrinting()
        gsonBuilder.registerTypeAdapterFactory(
            PublisherAdapterFactory.create(
                Publisher::class.java
            )
        )
        gsonBuilder.registerTypeAdapter(Publisher::class.java, PublisherDeserializer())
        val gson = gsonBuilder.create()

        // On a first page every "articles" block is requested in feed order, and blocks of other
        // content types are skipped.
        if (!isNextPage) {
            val bundleResult: ArticleBundle?
            bundleResult = ArticleBundle(feedId)
            // success of the last requested block decides which callback is sent
            var isLastSuccessful = true
            for (block in feed.blocks) {
                if (!"articles".equals(block.contentType, true)) {
                    continue
                }
                var url: String? = null
                var networkResult: RequestResult
                // The update URL built from the block's complex id comes first; if it is empty, a
                // URL is built from the block's own query argument names and values.
                url = ApiEngineHelper.getInstance()
                    .getUpdateBlockUrl(source!!, block.complexId)
                if (TextUtils.isEmpty(url)) {
                    url = ApiEngineHelper.getInstance()
                        .getPreparedUrl(
                            source, block.dataUrlQueryArgs.names,
                            block.dataUrlQueryArgs.values
                        )
                }
                networkResult = NetworkWrapper.getArticlesResult(url!!, userAgent)
                val isSuccess = NetworkHelper.isSuccessful(networkResult.responseCode)
                // Each block overwrites the flag, so only the last requested block decides the
                // outcome: with blocks A failing and B succeeding, the positive callback is sent.
                isLastSuccessful = isSuccess
                if (isSuccess) {
                    // Only a successful response is written into the block cache; the last
                    // argument is 1 on this path.
                    val result = ApiEngineHelper.getInstance().updateBlockData(
                        block.complexId, block.sectionId, block.feedId, block.id,
                        block.intSortBy, block.sortDir, block.limit, block.title,
                        networkResult.result, if (isNextPage) 3 else 1
                    )
                    "updated block:" + block.complexId + " with result:" + result
                }
                // The cache is read whether or not the request succeeded, so a failed block can
                // still add the articles cached for it earlier.
                val blockResult = ApiEngineHelper.getInstance()
                    .getShortArticlesFromCache(block.complexId)
                if (blockResult != null && blockResult.list != null) {
                    if (!blockResult.list.isEmpty()) {
                        // In the popular feed, articles get most-viewed and most-commented flags
                        // and a title row ahead of the block's articles. In other feeds each
                        // article gets its Block, which processArticles reads.
                        if (POPULAR_ID.equals(feedId, false)) {
                            val style = block.style
                            val displayType = style?.displayType
                            processPopular(displayType, blockResult)
                            val blockTitle = block.title
                            if (!blockTitle.isNullOrEmpty()) {
                                bundleResult.list.add(
                                    NewsBlockTitleItem(
                                        blockTitle
                                    )
                                )
                            }
                        } else {
                            insertBlock(block, blockResult)
                        }
                        bundleResult.list.addAll(blockResult.list)
                    }
                }
            }

            // Publishers and the important flag are set on the merged list before processArticles
            // filters it.
            insertPublisherAndParseExtra(gson, bundleResult.list)
            val showPinnedTags = hasPinnedTags
            val model = processArticles(
                feed, bundleResult, title, selectedItem, tabs,
                articles, showPinnedTags
            )
            if (isLastSuccessful) {
                sendPositiveCallback(model, feedId, callback)
            } else {
                sendNegativeCallback(model, feedId, callback)
            }
        } else {
            // next page: reload the block remembered from the previous page
            var nextPageUrl: String? = null
            var nextPageBlockId: String? = null
            // Read under the lock because processArticles writes this map under the same mutex.
            mutex.withLock {
                val result = nextPageItems[feedId]
                if (result != null) {
                    nextPageUrl = ApiEngineHelper.getInstance()
                        .getNextPageBlockUrl(source!!, result.complexId)
                    nextPageBlockId = result.complexId
                }
            }
            // The checks run in a fixed order: block id, then the matching block, then the URL.
            // Each one sends back the last result, or a model with an empty article list.
            if (nextPageBlockId.isNullOrEmpty()) {
                val e = RuntimeException("no complex  id")
                scope.launch(Dispatchers.IO) {
                    val model = lastResult[feedId] ?: NewsModel(null, title, selectedItem, tabs, articles)
                    callback.onFailure(LoadingState.failed(e.message), model, e)
                }
                return@launch
            }
            var nextPageBlock: Block? = null
            // The block id is compared without case, and the last matching block in the feed wins.
            for (b in feed.blocks) {
                if (b == null) continue
                if (nextPageBlockId.equals(b.complexId, true)) {
                    nextPageBlock = b
                }
            }
            if (nextPageBlock == null) {
                "updated block:" + nextPageBlockId + " is not found:"
                val e = RuntimeException("updated block:$nextPageBlockId is not found")
                scope.launch(Dispatchers.IO) {
                    val model = lastResult[feedId] ?: NewsModel(null, title, selectedItem, tabs, articles)
                    callback.onFailure(LoadingState.failed(e.message), model, e)
                }
                return@launch
            }
            if (nextPageUrl.isNullOrEmpty()) {
                val e = RuntimeException("url is empty")
                scope.launch(Dispatchers.IO) {
                    val model = lastResult[feedId] ?: NewsModel(null, title, selectedItem, tabs, articles)
                    callback.onFailure(LoadingState.failed(e.message), model, e)
                }
                return@launch
            }

            // Only the remembered block is requested. A successful response is written into its
            // cache with 3 as the last argument, while first pages use 1.
            val networkResult = NetworkWrapper.getArticlesResult(nextPageUrl!!, userAgent)
            val isSuccess = NetworkHelper.isSuccessful(networkResult.responseCode)
            if (isSuccess) {
                val result = ApiEngineHelper.getInstance().updateBlockData(
                    nextPageBlock.complexId, nextPageBlock.sectionId, nextPageBlock.feedId, nextPageBlock.id,
                    nextPageBlock.intSortBy, nextPageBlock.sortDir, nextPageBlock.limit,
                    nextPageBlock.title, networkResult.result, 3
                )
                "updated block:" + nextPageBlock.complexId + " with result:" + result
            }

            // The model is rebuilt from the cached lists of every articles block, not only from
            // the block just reloaded.
            val bundleResult = ArticleBundle(feedId)
            for (b in feed.blocks) {
                if (!"articles".equals(b.contentType, true)) {
                    continue
                }
                val blockResult = ApiEngineHelper.getInstance().getShortArticlesFromCache(b.complexId)
                if (blockResult != null && blockResult.list != null) {
                    if (!blockResult.list.isEmpty()) {
                        if (POPULAR_ID.equals(feedId, false)) {
                            val style = b.style
                            val displayType = style?.displayType
                            processPopular(displayType, blockResult)
                            val blockTitle = b.title
                            if (!blockTitle.isNullOrEmpty()) {
                                bundleResult.list.add(
                                    NewsBlockTitleItem(
                                        blockTitle
                                    )
                                )
                            }
                        } else {
                            insertBlock(b, blockResult)
                        }
                        bundleResult.list.addAll(blockResult.list)
                    }
                }
            }
            insertPublisherAndParseExtra(gson, bundleResult.list)
            val showPinnedTags = hasPinnedTags
            val model = processArticles(
                feed, bundleResult, title, selectedItem, tabs,
                articles, showPinnedTags
            )
            // Success here depends only on the single next-page request.
            if (isSuccess) {
                sendPositiveCallback(model, feedId, callback)
            } else {
                sendNegativeCallback(model, feedId, callback)
            }
        }
    }

    /**
     * Holds the calling thread until the lock is free, so no writer of nextPageItems runs in the
     * middle of the clear. The global article cache is cleared together with the maps, and the
     * flag is reset only after the clear.
     */
    private fun clearCache() {
        runBlocking {
            mutex.withLock {
                lastResult.clear()
                nextPageItems.clear()

                ApiEngineHelper.getInstance().clearArticlesCache(ReaderApp.getInstance())
            }
            haveToResetCache = false
        }
    }

    private fun clearCacheIfNecessary() {
        if (haveToResetCache) {
            clearCache()
        }
    }

    /**
     * Sets the source Block on each ArticleShort. processArticles later checks its
     * handleMainPageAttrs to decide whether to parse the extra data and add a header row.
     */
    internal fun insertBlock(block: Block, result: ArticleBundle) {
        for (article in result.list) {
            if (article is ArticleShort) {
                article.block = block
            }
        }
    }

    /**
     * Changes the articles in place. A JSON error for one publisher is swallowed and leaves that
     * article's publisher as it was, and the loop goes on.
     */
    internal fun insertPublisherAndParseExtra(gson: Gson, list: ArrayList<IArticle>) {
        for (article in list) {
            if (article is ArticleShort) {
                val extra = article.extra
                if (extra != null) {
                    article.isImportant = ArticleJsonParser.INSTANCE.parseIsImportant(extra)
                }
                if (article.publisherStr != null) {
                    try {
                        val publisher = gson.fromJson(article.publisherStr, Publisher::class.java)
                        article.publisher = publisher
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Filters the bundle into the article list and records the last NextPageItem for the feed, so
     * a bundle with two NextPageItems leaves the second in nextPageItems.
     */
    internal suspend fun processArticles(
        feed: Feed,
        result: ArticleBundle,
        title: String?,
        selectedItem: ITopTab?,
        tabs: List<ITopTab>,
        articles: MutableList<IArticle>,
        showPinnedTags: Boolean
    ): NewsModel {
        for (article in result.list) {
            when (article) {
                is NextPageItem -> {
                    // The next-page marker is shown as a download row keyed by the feed id and the
                    // marker's hash code.
                    val downloadItem = NewsDownloadItemModel(feed.id, article.hashCode())
                    mutex.withLock {
                        nextPageItems[feed.id] = article
                    }
                    articles.add(downloadItem)
                    continue
                }
                is NativeAdsWrapper -> {
                    articles.add(article)
                    continue
                }
                is NewsBlockTitleItem -> {
                    articles.add(article)
                    continue
                }
                // Any item that is not one of the kinds above and not an ArticleShort is dropped.
                !is ArticleShort -> {
                    continue
                }
            }
            // Articles without an id or title are dropped; an article without a URL is kept only
            // if its type is "list".
            val id = article.id
            if (id.isNullOrEmpty()) {
                continue
            }
            val title1 = article.title
            if (title1.isNullOrEmpty()) {
                continue
            }
            if (article.url.isNullOrEmpty() && (article.type != "list")) {
                continue
            }
            // Extra JSON is parsed for every article of a block that handles main-page attributes,
            // or for any "list" article. For example, a "news" article from a block without that
            // attribute keeps a null parsedExtra.
            val block = article.block
            if (block == null || !block.handleMainPageAttrs) {
                if (article.type == "list") {
                    processListType(article)
                }
            } else {
                processListType(article)
            }

            // When the parsed extra has a non-empty header title, a title row linking to its
            // target list and URL is added just before the article.
            if (article.block != null && article.block.handleMainPageAttrs) {
                if (article.parsedExtra is ExtraObjectArticle) {
                    val extra = article.parsedExtra as ExtraObjectArticle
                    val mainPage = extra.mainPage
                    if (!TextUtils.isEmpty(mainPage?.headerTitle)) {
                        val linked = mainPage?.let {
                            NewsBlockTitleItem(
                                it.headerTitle!!,
                                it.headerTargetListId,
                                it.headerTargetUrl
                            )
                        }
                        linked?.let { articles.add(it) }
                    }
                }
            }
            articles.add(article)
        }
        // Pinned tags go at index 1, right after the first item, and only when that index exists:
        // [A, B] becomes [A, tags, B], and an empty list stays empty.
        if (showPinnedTags) {
            val pinnedTags = TagsSearchCache.INSTANCE.getPinnedTags()
            if (pinnedTags.tagsBodyItem != null) {
                if (articles.isNotEmpty()) {
                    articles.add(1, pinnedTags)
                }
            }
        }

        return NewsModel(feed, title, selectedItem, tabs, articles)
    }

    /**
     * Parses the extra JSON into parsedExtra with a plain Gson; on a parse error or a null result
     * the previous value is kept.
     */
    private fun processListType(article: ArticleShort) {
        val extraString = article.extra
        if (extraString != null) {
            val gson = Gson()
            try {
                val extra = gson.fromJson(extraString, ExtraObjectArticle::class.java)
                if (extra != null) {
                    article.parsedExtra = extra
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The display types are compared with case; any other value, including null, sets both flags
     * to false.
     */
    internal fun processPopular(displayType: String?, blockResult: ArticleBundle) {
        val isMostViewed = "default-views".equals(displayType, false)
        val isMostCommented = "default-comments".equals(displayType, false)
        for (article in blockResult.list) {
            if (article is ArticleShort) {
                article.setMostCommented(isMostCommented)
                article.setMostViewed(isMostViewed)
            }
        }
    }

    /**
     * The model is stored as the feed's last result before the failure is delivered on IO, so
     * later next-page failures can send it back.
     */
    internal fun sendNegativeCallback(
        model: NewsModel,
        feedId: String,
        callback: ICallbackNewsRepository
    ) {
        lastResult[feedId] = model
        scope.launch(Dispatchers.IO) {
            val e = RuntimeException("network error")
            callback.onFailure(LoadingState.failed(e.message), model, e)
        }
    }

    /**
     * The model is stored before the callback is launched, so lastResult already holds the model
     * being delivered.
     */
    internal fun sendPositiveCallback(
        model: NewsModel,
        feedId: String,
        callback: ICallbackNewsRepository
    ) {
        lastResult[feedId] = model
        scope.launch(Dispatchers.IO) {
            callback.onResponse(LoadingState.success(), model)
        }
    }

    /**
     * Success depends only on the returned bundle being a FavoriteBundle. On success the model
     * carries a new Feed with the favorites id and no tabs or title.
     */
    private suspend fun CoroutineScope.getFavorites(
        feedId: String,
        callback: ICallbackNewsRepository
    ) {
        val articleBundle = FavoriteBundle()
        val result = ApiEngineHelper.getInstance()
            .getFavoriteArticlesList(ReaderApp.getInstance(), articleBundle)
        if (result is FavoriteBundle) {
            val feed = Feed()
            feed.id = FAVORITES_ID
            val model = NewsModel(feed, null, null, ArrayList(), result.list)
            sendPositiveCallback(model, feedId, callback)
        } else {
            // Any other result sends an empty model together with this error.
            val e = RuntimeException("an article source is empty")
            val model = NewsModel(null, null, null, ArrayList(), ArrayList())
            scope.launch(Dispatchers.IO) {
                callback.onFailure(LoadingState.failed(e.message), model, e)
            }
        }
    }

    companion object {
        private const val IS_DELAY_EMULATION_ENABLED = false
        private const val POPULAR_ID = "popular"
        const val FAVORITES_ID = "favorites"
        /**
         * Shared by all instances. needResetCache only sets the flag; the clear happens at the
         * start of the next getNewsModels call.
         */
        private var haveToResetCache = false
        fun needResetCache() {
            haveToResetCache = true
        }

        /**
         * Section id in which feeds and their tabs are looked up.
         */
        private const val CARD_SECTION_ID = "main-cards"
        /**
         * Section whose title is never shown as a header.
         */
        private const val MAIN_LIST_SECTION_ID = "main-list"
    }
}
