/*
 * Runs a search screen. Text typed into the toolbar SearchView is delayed, checked for network and
 * length, then passed to a background loader. The matching ArticleBundle arrives later through
 * EventBus. That bundle is given popular tags for the query, regrouped under tag and article
 * headers, and set into the FeedAdapter. Between searches, toggleProgress decides which of the
 * progress bar, error view, empty-results panel, query history and tag history is shown.
 * lastQuery, searchSubmittedFlag and pendingSearchCount are shared between the search path and the
 * event handler, and both history caches are written out in onStop.
 */
package ru.belrolia.inosmi.search.view

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.ArticleHelper
import com.ArticlesHeaderItem
import de.greenrobot.event.EventBus
import com.QueryHistoryItemBinding
import com.SearchActivityBinding
import com.TagsHeaderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import ru.belrolia.inosmi.search.viewmodel.InosmiSearchViewModel
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleBundle
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.body.TagsBodyItem
import ru.belrolia.reader4.event.UpdatePinnedTagsEvent
import ru.belrolia.reader4.util.network.NetworkHelper
import ru.belrolia.reader5.activity.NavigationBaseActivity
import ru.belrolia.reader5.adapter.FeedAdapter
import ru.belrolia.reader5.data.SearchTagsArticle
import ru.belrolia.reader5.data.search.PopularTagsRetriever
import ru.belrolia.reader5.data.search.SearchCache
import ru.belrolia.reader5.data.search.TagsSearchCache
import ru.belrolia.reader5.ui.view.TagsView
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

/**
 * binding is inflated in onCreate, and nearly every method reads it, so no view-touching method
 * may run before onCreate has set it.
 */
class Sp21SearchActivity : NavigationBaseActivity() {

    private val popularTagsRetriever = PopularTagsRetriever()

    /**
     * Last query actually started. doSearch skips a query equal to it, and the retry button resets
     * it to an empty string so the same text runs again. It stays unchanged when there is no
     * network, so the same query can still run later.
     */
    var lastQuery: String? = null

    private val searchViewModel: InosmiSearchViewModel by viewModel()
    private var llm: LinearLayoutManager? = null
    private var feedAdapter: FeedAdapter? = null
    /**
     * Pending delayed search. onSearch cancels it before scheduling another, so only the last
     * change within a second reaches doSearch.
     */
    private var queryThrottleJob: Job? = null
    private var searchSubmittedFlag = false
    /**
     * Counts searches started but not yet answered by a bundle. searchSubmittedFlag stays true
     * while this is above zero, and onEventMainThread reads both.
     */
    private var pendingSearchCount = 0
    private val queryCache = SearchCache(3, SearchCache.STORAGE_TYPE_QUERY)
    private lateinit var binding: SearchActivityBinding
    var clearButton: View? = null

    var isNetwork = false

    /**
     * Returns false while the adapter is null, so before onCreate sets it or after onDestroy
     * clears it the list never counts as empty.
     */
    private fun articlesListIsEmpty(): Boolean {
        val feedAdapter = this.feedAdapter
        return feedAdapter != null && feedAdapter.itemCount == 0
    }

    /**
     * Runs on the main thread. The three-character check goes through queryStringIsOk, which reads
     * the search field's current text rather than the query argument.
     */
    private fun doSearch(query: String, submit: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {

            isNetwork = NetworkHelper.isInternetAvailable()

            // When offline, results are cleared, and toggleProgress(false) then shows the error
            // view if the field holds three or more characters.
            if (!isNetwork) {
                feedAdapter?.clearData()
                toggleProgress(false)
            } else if (lastQuery != query) {

                lastQuery = query

                feedAdapter?.clearData()

                if (queryStringIsOk()) {

                    // Trims every character up to and including space, so control characters go as
                    // well as blanks. The lowercased form is used only for the analytics event.
                    val editedQuery = query.trim { it <= ' ' }

                    val event = AnalyticsEvent.Builder()
                        .setQuery(editedQuery.lowercase(Locale.ROOT)).build()
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "SearchSearch", event)

                    // The return value of loadSearch is ignored; results reach the screen only
                    // through onEventMainThread, the one place that sets adapter data.
                    Thread {
                        ArticleHelper.getInstance().loadSearch(editedQuery)
                    }.start()

                    // Example: two quick searches leave the count at 2, so the flag stays set
                    // until both bundles have arrived.
                    pendingSearchCount++
                    searchSubmittedFlag = true

                    toggleProgress(true)
                } else {

                    toggleProgress(false)
                }
            }
        }
    }

    private fun clearSuggestionHistory() {
    }

    private fun hideKeys() {
        val sv = binding.searchView
        sv.clearFocus()
        ScreenUtils.hideKeyboard(sv)
    }

    /**
     * An empty query skips the delay and goes straight to doSearch, which clears the list if the
     * previous query was not already empty.
     */
    private fun onSearch(query: String, submit: Boolean) {
        if (!TextUtils.isEmpty(query)) {
            queryThrottleJob?.cancel()
            // Typed text waits a second before searching; a submitted query runs at once
            queryThrottleJob = CoroutineScope(Dispatchers.Main).launch {
                delay(if (submit) 0L else 1000L)
                // Example: typing "abc" then "abcd" within a second cancels the first job, and
                // only "abcd" is searched, one second after the last change.
                if (queryThrottleJob?.isCancelled == false) {
                    queryThrottleJob = null
                    doSearch(query, submit)
                }
            }
        } else {
            doSearch(query, submit)
        }
    }

    private fun queryStringIsOk(): Boolean {
        return !TextUtils.isEmpty(query()) && query().length >= 3
    }

    fun query(): String {
        val q = binding.searchView.query
        return q?.toString() ?: ""
    }

    /**
     * Rebuilds the history rows from scratch each time, so repeated calls never duplicate rows.
     * The returned flag also counts tag views already present, so the header shows if either list
     * has content.
     */
    private fun refreshQueryHistoryList(isvisible: Boolean): Boolean {
        var historyListIsVisible = false
        if (isvisible) {
            val inflater = LayoutInflater.from(this)
            binding.historyList.removeAllViews()

            for (query in queryCache.getHistory()) {
                val historyItemBinding = QueryHistoryItemBinding.inflate(inflater)
                historyItemBinding.label.text = query
                applyScaledFont(historyItemBinding.label, R.style.body)
                historyItemBinding.root.isClickable = true
                binding.historyList.addView(historyItemBinding.root)
                historyItemBinding.root.setOnClickListener {
                    // Passing true submits the text, which runs onQueryTextSubmit: an immediate
                    // search plus another history entry.
                    binding.searchView.setQuery(query, true)
                }
            }

            historyListIsVisible = binding.historyList.childCount > 0 || binding.tagsView.childCount > 0
        }
        binding.historyHeader.visibility = if (historyListIsVisible) View.VISIBLE else View.GONE
        return historyListIsVisible
    }

    /**
     * The tag history is read on the IO dispatcher and applied back on the main thread, so it
     * lands after toggleProgress has returned. When there are no tags, the no-history panel
     * appears only if isHistory is false, that is, when the query history list was also empty.
     */
    private fun refreshTags(isvisible: Boolean, isHistory: Boolean) {
        val view: TagsView = binding.tagsView

        if (!isvisible) {
            view.visibility = View.GONE
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val bodyItem: TagsBodyItem = withContext(Dispatchers.IO) {
                TagsSearchCache.INSTANCE.getHistory()
            }
            if (bodyItem.hasOriginalTags()) {
                binding.historyHeader.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                view.onBind(bodyItem)
            } else {
                showNoHistory(!isHistory)
                view.visibility = View.GONE
            }
        }
    }

    private fun setupSearchView(searchView: SearchView) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.clearFocus()
        searchView.isIconified = false
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String): Boolean {
                // The clear button follows the trimmed text, so a field of only spaces hides it.
                clearButton?.visibility = if (TextUtils.isEmpty(newText.trim())) View.GONE else View.VISIBLE
                onSearch(newText.trim(), false)

                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting bypasses the one-second delay and stores the trimmed query in the
                // history cache. Returning false leaves the SearchView's own submit handling in
                // place.
                onSearch(query.trim(), true)
                queryCache.putHistory(query.trim())
                return false
            }
        })

        // Returning true consumes the close request, so the SearchView's own close handling does
        // not collapse or clear it.
        searchView.setOnCloseListener { true }

        val searchClose = searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn)
        searchClose.setOnClickListener {
            // Setting an empty query fires onQueryTextChange, which hides this button again and
            // routes the empty text through onSearch to doSearch.
            searchView.setQuery("", false)
            searchView.setSuggestionsAdapter(null)
            feedAdapter?.clearData()

            this@Sp21SearchActivity.toggleProgress(false)
        }
        searchClose.visibility = View.GONE // Will be enabled later when text entered
        clearButton = searchClose

        val searchField = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        // Input in the search field is capped at 40 characters.
        val SearchFieldFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
        searchField.filters = SearchFieldFilters

        searchView.setOnClickListener {
            if (searchView.isIconified) {
                searchView.isIconified = false
            }
        }
    }

    private fun showNoHistory(visible: Boolean) {
        binding.noHistory.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun toggleProgress(show: Boolean) {
        // Does nothing unless isResumedState() is true. onResume calls this method, so the panels
        // are brought up to date once the screen is resumed.
        if (!isResumedState()) {
            return
        }

        if (show) {
            binding.noHistory.root.visibility = View.GONE
            binding.emptyResults.root.visibility = View.GONE
            binding.errorView.visibility = View.GONE
        } else {

            // With three or more characters, an empty list with no network shows the error view,
            // while an empty list with network shows the empty-results panel.
            if (queryStringIsOk()) {

                if (articlesListIsEmpty() && !isNetwork) {
                    binding.noHistory.root.visibility = View.GONE
                    binding.emptyResults.root.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                } else {
                    binding.noHistory.root.visibility = View.GONE
                    binding.emptyResults.root.visibility = if (articlesListIsEmpty()) View.VISIBLE else View.GONE
                    binding.errorView.visibility = View.GONE
                }

            } else {

                binding.emptyResults.root.visibility = View.GONE
                binding.errorView.visibility = View.GONE
            }

        }
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE

        // True when both the empty-results panel and the error view are hidden. Example: field
        // "ab", no results, not loading; both are hidden and the list is empty, so newVisible is
        // true and history and tags are shown.
        val emptyResultsVisible = binding.emptyResults.root.visibility == View.GONE &&
                binding.errorView.visibility == View.GONE
        val newVisible = articlesListIsEmpty() && !show && emptyResultsVisible

        // Both branches hide the no-history panel; refreshTags may show it again once its
        // background read completes.
        if (newVisible) {
            showNoHistory(false)
            binding.tagsTitle.visibility = View.VISIBLE
        } else {
            showNoHistory(false)
            binding.tagsTitle.visibility = View.GONE
        }
        val historyListIsVisible = refreshQueryHistoryList(newVisible)
        refreshTags(newVisible, historyListIsVisible)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchActivityBinding.inflate(layoutInflater)
        binding.setViewModel(searchViewModel)

        setSupportActionBar(binding.toolbar)

        setContentView(binding.rootLayout)

        val searchView = binding.searchView
        setupSearchView(searchView)

        // Touching the results hides the keyboard. Returning false lets the list still handle the
        // touch, so scrolling keeps working.
        val listenTouch = View.OnTouchListener { v, _ ->
            hideKeys()
            v.performClick()
            false
        }

        val tryReloadButtonListener = View.OnClickListener {
            lastQuery = ""
            doSearch(query(), true)
        }

        binding.errorView.setTryReloadClickListener(tryReloadButtonListener)
        binding.resultsList.setOnTouchListener(listenTouch)

        // The guard makes registration happen only once for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val pAdapter = FeedAdapter(this, 10)
        pAdapter.setSearch(true)
        pAdapter.setHasStableIds(true)

        val recyclerView = binding.resultsList
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = pAdapter
        llm = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = llm

        // feedAdapter is assigned only after the RecyclerView holds the adapter, so
        // articlesListIsEmpty sees it fully set up.
        feedAdapter = pAdapter

        val view: View = binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        val searchAutoComplete = view as SearchView.SearchAutoComplete

        searchAutoComplete.setTextColor(ContextCompat.getColor(this, R.color.label_primary))

        applyScaledFont(searchAutoComplete, R.style.body)
        applyScaledFont(binding.noHistory.title, R.style.header_4)
        applyScaledFont(binding.noHistory.subtitle, R.style.header_4)
        applyScaledFont(binding.emptyResults.title, R.style.header_4)
        applyScaledFont(binding.emptyResults.subtitle, R.style.subheader_r)
        applyScaledFont(binding.screenTitle, R.style.header_2)
    }

    public override fun onDestroy() {
        // Unregisters first so no further bundle reaches the handler, then releases the adapter.
        // After this, articlesListIsEmpty returns false.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        feedAdapter?.close()
        feedAdapter = null

        super.onDestroy()
    }

    fun onEventMainThread(pinnedTagsEvent: UpdatePinnedTagsEvent) {
    }

    fun onEventMainThread(articleBundle: ArticleBundle?) {
        // The bundle check and the counter update happen together under the activity's lock; the
        // tag lookup and list building run in a launched coroutine outside it.
        synchronized(this) {
            // Only results of a submitted search or of a load-more request are shown
            if (!searchSubmittedFlag && feedAdapter?.loadMoreCalledFlag != true) {
                return
            }
            // The flag is cleared once every started search has delivered a bundle. A later
            // unrequested bundle is therefore dropped unless the adapter reports a load-more.
            if (searchSubmittedFlag) {
                pendingSearchCount--
                searchSubmittedFlag = pendingSearchCount > 0
            }

            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    // Popular tags for the field's current text are fetched off the main thread
                    // and inserted at index 0. The list is therefore non-empty whenever tags are
                    // found, even if no articles matched.
                    val tags = popularTagsRetriever.searchTags(query())

                    if (tags != null) {
                        articleBundle?.list?.add(0, SearchTagsArticle(tags))
                    }
                }

                // queryStringIsOk reads the field at delivery time. If the user has shortened the
                // text below three characters by then, the results are cleared instead of shown.
                if (queryStringIsOk() && articleBundle != null && !articleBundle.list.isNullOrEmpty()) {
                    // Tags go first under their header, then articles under theirs
                    articleBundle.list?.let { list ->
                        val mixedList = ArrayList<Any>()

                        var firstTagIndex = -1
                        for (k in list.indices) {
                            if (list[k] is SearchTagsArticle) {
                                firstTagIndex = k
                                break
                            }
                        }
                        var lastTagIndex = -1
                        // Walking backwards, nextIndex() after previous() is the index of the
                        // element just returned, which gives the last tag's position.
                        val listIterator = list.listIterator(list.size)
                        while (listIterator.hasPrevious()) {
                            val nextVal: IArticle? = listIterator.previous()
                            if (nextVal is SearchTagsArticle) {
                                lastTagIndex = listIterator.nextIndex()
                                break
                            }
                        }

                        // Example: [Tags, A1, A2] gives firstTagIndex 0, lastTagIndex 0 and
                        // firstArticleIndex 1, so the adapter receives [TagsHeader, Tags,
                        // ArticlesHeader, A1, A2]. Everything from the first ArticleShort to the
                        // end is copied, whatever its type.
                        if (firstTagIndex >= 0) {
                            mixedList.add(TagsHeaderItem())
                            mixedList.addAll(list.subList(firstTagIndex, lastTagIndex + 1))
                        }

                        var firstArticleIndex = -1
                        for (k in list.indices) {
                            if (list[k] is ArticleShort) {
                                firstArticleIndex = k
                                break
                            }
                        }

                        if (firstArticleIndex >= 0) {
                            mixedList.add(ArticlesHeaderItem())
                            mixedList.addAll(list.subList(firstArticleIndex, list.size))
                        }

                        feedAdapter?.setData(mixedList)
                    } ?: feedAdapter?.clearData()
                    toggleProgress(false)

                } else {
                    feedAdapter?.clearData()
                    toggleProgress(false)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button is consumed here, so the up action does nothing.
            android.R.id.home ->
                // Do nothing. Hook to block up-message
                return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()

        toggleProgress(false)
    }

    public override fun onStop() {
        super.onStop()

        CoroutineScope(Dispatchers.Main).cancel()

        clearSuggestionHistory()
        // Both histories are saved on every stop, so queries and tags recorded on this screen are
        // written out each time it leaves the foreground.
        queryCache.saveHistory()

        TagsSearchCache.INSTANCE.saveHistory()
    }
}
