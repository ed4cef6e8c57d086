/*
 * Shows one news feed, picked by the "feedId" argument, as a pull-to-refresh list. onCreateView
 * builds the swipe container, the refresh listener and a NewsAdapter, fills the list with stub
 * items and starts a refresh once the view is laid out. Loaded articles arrive as EventBus events
 * on the main thread, and onEventMainThread(ArticleBundle) filters them by feed id, reshapes the
 * list and hands it to the adapter. Other events reload the feed on a background thread, add or
 * remove pinned tags, reset the theme or scroll to the top. Registration with EventBus happens in
 * onCreateView and ends in onDestroyView, where the adapter and swipe container are also torn
 * down, so the view fields are only usable between those two calls.
 */
package ru.belrolia.reader5.ui.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import africa.sputniknews.R
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ArticleHelper
import com.DeviceUtils
import de.greenrobot.event.EventBus
import com.FeedRepository
import com.GridSpanSizeLookup
import com.NewsTabRefreshListener
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.ArticleBundle
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.ArticleShortBundle
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.NextPageItem
import ru.belrolia.reader4.data.article.PinsFeedItem
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.UpdatePinnedTagsEvent
import ru.belrolia.reader4.event.feed.SelectedNewsFragment
import ru.belrolia.reader4.event.feed.SetNewsToStart
import ru.belrolia.reader4.event.settings.DoResetStyle
import ru.belrolia.reader5.adapter.ArticleClickListener
import ru.belrolia.reader5.adapter.FeedAdapter
import ru.belrolia.reader5.adapter.NewsAdapter
import ru.belrolia.reader5.data.AnalyticsEndListItemNewsList
import ru.belrolia.reader5.data.search.TagsSearchCache
import ru.belrolia.reader5.decorator.GridDecoration
import ru.belrolia.reader5.interfaces.IArticlesActivityRunner
import ru.belrolia.reader5.util.StubDataGenerator

class FeedFragment : Fragment() {

    /**
     * Read from the arguments in onCreate and compared case-insensitively with the feed id of
     * incoming events.
     */
    private var newsFeedId: String? = null
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Copy of the last non-empty article list, taken before the daynews grouping, end item and
     * pins are added.
     */
    private var mArticles: ArrayList<IArticle>? = null
    private lateinit var mAdapter: NewsAdapter
    /**
     * Set to hashCode() in onCreateView and passed to every NewsTabRefreshListener this fragment
     * creates.
     */
    private var mToken = 0
    private lateinit var mSwipeContainer: SwipeRefreshLayout
    private lateinit var mSwipeListener: NewsTabRefreshListener
    /**
     * Looked up in onResume; the article click handler dereferences it with !!, so it must be set
     * before an article is clicked.
     */
    private var currentFeed: Feed? = null

    /**
     * Runs doBugWorkAround while the adapter is still attached, because that method dereferences
     * the adapter with !!. Only after that is the adapter detached and the swipe container
     * stripped of its listener and children.
     */
    private fun clearAll() {
        doBugWorkAround()
        if (mRecyclerView.adapter is FeedAdapter) {
            val adapter = mRecyclerView.adapter as FeedAdapter
            adapter.clearAll()
        }
        mRecyclerView.setAdapter(null)
        mRecyclerView.removeAllViews()
        mSwipeContainer.setRefreshing(false)
        mSwipeContainer.setOnRefreshListener(null)
        mSwipeContainer.removeAllViews()
    }

    /**
     * Stops scrolling, empties the recycled view pool and, for a FeedAdapter, its data, then
     * forces a full rebind; this needs an attached adapter.
     */
    private fun doBugWorkAround() {
        mRecyclerView.stopScroll()
        mRecyclerView.getRecycledViewPool().clear()
        if (mRecyclerView.adapter is FeedAdapter) {
            (mRecyclerView.adapter as FeedAdapter).clearData()
        }
        mRecyclerView.adapter!!.notifyDataSetChanged()
    }

    private fun updateThemeImpl() {
        val newThemeRuntimeValue = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)
        // fails if the adapter has not been created yet
        mAdapter
    }

    /**
     * Also writes the id into the arguments so that a recreated fragment reads it in onCreate, and
     * swaps the refresh listener so the next swipe loads the new feed. It needs onCreateView to
     * have run, since mSwipeContainer is lateinit.
     */
    fun changeFeedId(pFeedId: String) {
        newsFeedId = pFeedId
        requireArguments().putString("feedId", newsFeedId)
        mSwipeListener = NewsTabRefreshListener(newsFeedId!!, mToken)
        mSwipeContainer.setOnRefreshListener(mSwipeListener)
    }

    fun getArticles(): ArrayList<IArticle>? {
        return mArticles
    }

    fun getCurrentFeed(): Feed? {
        return currentFeed
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // requireArguments throws for a fragment built without arguments; newInstance always
        // supplies them.
        newsFeedId = requireArguments().getString("feedId")

        // Integer division by the 236dp column width: at density 2 the column is 472px, so a
        // 1080px-wide screen gives 2 columns.
        numberColumns = DeviceUtils.getScreenWidth() / columnsWidthTablet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mToken = hashCode()
        // greenrobot EventBus throws when an already registered subscriber registers again, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val v = inflater.inflate(R.layout.fragment_feed, container, false)
        mSwipeContainer = v.findViewById<View>(R.id.feed_swipe_container) as SwipeRefreshLayout
        mSwipeContainer.setColorSchemeResources(R.color.primary, R.color.primary)
        // The refresh spinner ends a quarter of the screen height below the top.
        mSwipeContainer.setProgressViewOffset(false, 0, DeviceUtils.getScreenHeight() / 4)
        mSwipeListener = NewsTabRefreshListener(
            newsFeedId ?: "",
            mToken
        )
        mSwipeContainer.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.stroke))
        mSwipeContainer.setOnRefreshListener(mSwipeListener)
        mRecyclerView = v.findViewById<View>(R.id.feed_news_list) as RecyclerView
        mRecyclerView.setHasFixedSize(true)

        // A click opens the article only if the host activity implements IArticlesActivityRunner;
        // otherwise nothing happens.
        mAdapter = NewsAdapter(activity as Context, object : ArticleClickListener {
            override fun onClick(article: ArticleShort) {
                (activity as? IArticlesActivityRunner)?.runArticlesActivity(
                    article,
                    currentFeed!!
                )
            }
        })
        // Phones (isTablet() true) get a single-column list. Tablets get a grid whose span sizes and spacing depend
        // on the adapter's items.
        if (DeviceUtils.isTablet()) {
            mRecyclerView.setLayoutManager(LinearLayoutManager(activity as Context))
        } else {
            // GridLayoutManager rejects a span count below 1, so this branch needs a screen at
            // least one 236dp column wide.
            val lm =
                GridLayoutManager(activity as Context, numberColumns.toInt(), GridLayoutManager.VERTICAL, false)
            lm.setSpanSizeLookup(GridSpanSizeLookup(mAdapter, numberColumns.toInt()))
            val dec4 = DeviceUtils.dpToPx(2)
            val dec = DeviceUtils.dpToPx(4)
            mRecyclerView.setLayoutManager(lm)
            mRecyclerView.addItemDecoration(GridDecoration(numberColumns.toInt(), mAdapter))
        }
        mAdapter.setFeedId(newsFeedId)
        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {}
        mRecyclerView.addOnScrollListener(scrollListener)
        // Stable ids must be set before setAdapter, because RecyclerView.Adapter refuses the
        // change once it has observers.
        mAdapter.setHasStableIds(true)
        mRecyclerView.setAdapter(mAdapter)
        // Stub items fill the list until the first matching ArticleBundle replaces them; false is
        // the next-page flag.
        mAdapter.setData(
            StubDataGenerator.instance.generate(),
            false
        )
        // Posted so the first refresh starts after the view is attached, with the spinner reset
        // first.
        v.post {
            mSwipeContainer.setRefreshing(false)
            mSwipeListener.onRefresh()
        }
        return v
    }

    override fun onDestroyView() {
        // Unregistering before clearAll keeps events from reaching views that are being torn down.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        clearAll()
        super.onDestroyView()
    }

    /**
     * Only the fragment whose feed id matches reloads; the others just reset their lists. The load
     * runs on a new thread and this handler does not wait for it. The spinner is turned off in the
     * ArticleBundle handler.
     */
    fun onEventMainThread(e: SelectedNewsFragment?) {
        if (e == null) return
        val orderedMainMenu: Int = ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0)
        if (!e.getFeedId().equals(newsFeedId!!, true)) {
            doBugWorkAround()
            return
        }
        if (!mSwipeContainer.isRefreshing()) mSwipeContainer.setRefreshing(true)
        object : Thread() {
            override fun run() {
                super.run()
                var mode: Int =
                    if (ApiEngineHelper.getInstance().getBooleanValue("settings_auto_update", true)) 1 else 2
                ArticleHelper.getInstance().loadFeed(newsFeedId!!, mode)
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // The feed is looked up once and kept; later resumes skip the lookup.
        if (currentFeed == null && !TextUtils.isEmpty(newsFeedId)) currentFeed =
            FeedRepository.findFeedById(newsFeedId!!)
        if (mRecyclerView.adapter != null) mRecyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun toString(): String {
        return "feedId:$newsFeedId, ${super.toString()}"
    }

    fun updateTheme() {
        updateThemeImpl()
    }

    fun onEventMainThread(e: UpdatePinnedTagsEvent) {
        if (e.addTag) {
            mAdapter.addPinnedTag(e.tagItem)
        } else {
            mAdapter.removePinnedTag(e.tagItem)
        }
    }

    /**
     * Ignores bundles with no feed id or for another feed. The spinner stops even when the list is
     * empty, and an empty list then leaves the current items showing.
     */
    fun onEventMainThread(e: ArticleBundle?) {
        if (e == null) return
        if (TextUtils.isEmpty(e.getFeedId())) return
        if (!e.getFeedId().equals(newsFeedId!!, true)) return
        if (mSwipeContainer.isRefreshing()) mSwipeContainer.setRefreshing(false)

        if (e.getList() == null || e.getList().isEmpty()) return

        // Copied before the in-place changes below, so mArticles holds none of the added items.
        mArticles = ArrayList(e.getList())
        // On the daynews feed with isTablet() false, every ArticleShort in block sys_main_new is
        // moved out, in order, into one ArticleShortBundle at the front. For example, [A(main), B,
        // C(main)] becomes [bundle(A, C), B].
        if (!DeviceUtils.isTablet() && "daynews".equals(newsFeedId!!, true)) {
            val shortBundle = ArticleShortBundle()
            val it = e.getList().iterator()
            var item: Any?
            var short: ArticleShort
            while (it.hasNext()) {
                item = it.next()
                if (item is ArticleShort) {
                    short = item
                    if (short.getBlock() != null && "sys_main_new".equals(
                            short.getBlock().getId(),
                            true
                        )
                    ) {
                        it.remove()
                        shortBundle.addToBundle(short)
                    }
                }
            }
            val bundle = shortBundle.getBundle()
            if (!bundle.isEmpty()) {
                e.getList().add(0, shortBundle)
            }
        }
        // The list cannot be empty here: the earlier return rules that out, and any items that
        // were moved come back as the bundle.
        if (e.getList().get(e.getList().size - 1) !is NextPageItem) {
            e.getList().add(AnalyticsEndListItemNewsList())
        }
        val pins: PinsFeedItem = TagsSearchCache.INSTANCE.getPinnedTags()

        // The pins go at index 2, or at the end of a shorter list: with a NextPageItem last and
        // only one article the list has two items and the insert lands at the end.
        if (pins.getTagsBodyItem() != null) e.getList().add(minOf(2, e.getList().size), pins)

        val listToSet: ArrayList<IArticle> = e.getList()
        // The adapter gets the bundle's own list, changed in place, together with its next-page
        // flag.
        mAdapter.setData(listToSet, e.isNextPage())
    }

    fun onEventMainThread(e: DoResetStyle) {
        updateThemeImpl()
    }

    fun onEventMainThread(e: SetNewsToStart) {
        mRecyclerView.scrollToPosition(0)
    }

    companion object {
        /**
         * Shared by all instances and recomputed in each onCreate.
         */
        var numberColumns = 0
        val columnsWidthTablet = DeviceUtils.dpToPx(236)

        /**
         * onCreate depends on the "feedId" argument that this factory puts in the arguments.
         */
        fun newInstance(pFeedId: String): FeedFragment {
            val instance = FeedFragment()
            val arguments = Bundle()
            arguments.putString("feedId", pFeedId)
            instance.arguments = arguments
            return instance
        }
    }
}
