/*
 * Shows one feed's articles in a RecyclerView backed by NewsViewModel, and reloads it on
 * pull-to-refresh, retry taps, top-tab switches and EventBus events. onCreate reads the argument
 * flags and resolves the feed id. onCreateView inflates the binding, registers on EventBus, sets
 * up the toolbar and, for podcasts, the radio panel. onViewCreated then builds the adapter and
 * observers and starts the first load, so it relies on the binding already existing. Every reload
 * goes through viewModel.update with the current newsFeedId, which several handlers change, and
 * both LiveData observers plus the EventBus registration are removed in onDestroyView.
 */
package ru.belrolia.reader5.ui.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

import org.koin.androidx.viewmodel.ext.android.viewModel

import de.greenrobot.event.EventBus

import africa.sputniknews.R

import com.ListOfArticlesBinding
import com.MediaFactory
import com.MediaRadioChecker
import com.AuthTokenStore
import com.OpenActivityEvent
import com.DeviceUtils
import com.ErrorLogger
import com.FeedRepository
import com.LocaleUtils
import com.google.android.material.appbar.MaterialToolbar

import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault
import ru.belrolia.radioSp21.audio.onPlayBtnClick
import ru.belrolia.reader.activity.Sp21GdprUpdatedActivity
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.ChangeMainFeedAppearanceEvent
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent
import ru.belrolia.reader4.event.UpdatePinnedTagsEvent
import ru.belrolia.reader5.adapter.ListOfArticlesAdapter
import ru.belrolia.reader5.dialog.ListOfArticlesMenuBottomSheetDialog
import ru.belrolia.reader5.interfaces.IActionTopBar
import ru.belrolia.reader5.interfaces.IArticlesActivityRunner
import ru.belrolia.reader5.listener.ArticleListClickListener
import ru.belrolia.reader5.listener.FavoritesItemTouchHelperCallback
import ru.belrolia.reader5.listener.ToolbarBackOnClickListener
import ru.belrolia.reader5.observer.PageLoadingStateViewModelObserver
import ru.belrolia.reader5.observer.PageViewModelObserver
import ru.belrolia.reader5.ui.view.TryToReloadView
import ru.belrolia.reader5.ui.viewmodel.NewsViewModel
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.riadata.settings.di.modules.feedPrefs

/**
 * Displays the list of articles of a feed
 */
class ListOfArticlesFragment : IActionTopBar, Fragment() {

    /**
     * Built in onViewCreated; nextPageListener, setupItemTouchHelper and the pinned-tag handler
     * read it, so none of them may run before the view is created.
     */
    private lateinit var listAdapter: ListOfArticlesAdapter
    /**
     * Holds the argument value, or the main feed id from feedPrefs when that value is null or
     * empty. Top-tab actions and appearance events replace it, and it becomes "favorites" in
     * favourites mode; every reload reads its current value.
     */
    private var newsFeedId: String? = null
    /**
     * These flags are read in onCreate. With arguments present but a key absent, getBoolean yields
     * false, so hasBackButton keeps its true default only when there are no arguments at all.
     */
    private var hasPinnedTags: Boolean = false
    private var hasBackButton = true
    private var isFavorites = false
    private var isPopular = false
    private var isPodcast = false

    var articlesList: RecyclerView? = null
    private var mSwipeLayout: SwipeRefreshLayout? = null
    var repeatView: TryToReloadView? = null
    var optionsMenu: Menu? = null
    private lateinit var binding: ListOfArticlesBinding
    private val viewModel: NewsViewModel by viewModel()
    private var llm: LinearLayoutManager? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    private val toolbarBackOnClickListener = ToolbarBackOnClickListener()
    /**
     * On click, the adapter's loading row is shown first, then the next page is requested. With a
     * null feed id, only the loading row appears.
     */
    private val nextPageListener by lazy {
        object : View.OnClickListener {
            override fun onClick(v: View?) {
                listAdapter.startShowLoadNextPage()
                newsFeedId?.let { feedId ->
                    viewModel.nextPage(feedId, hasPinnedTags)
                }
            }
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored a menu, which happens only for the two
     * main feeds. Menu mode 1 selects the editor-pick icon and any other mode the most-recent
     * icon.
     */
    private fun changeOptionsMenuIcon() {
        optionsMenu?.let {
            val menuItem = it.findItem(R.id.action_change_appearance)
            if (feedPrefs().getMenuMode() == 1) {
                menuItem?.setIcon(R.drawable.ic_editor_pick_top)
            } else {
                menuItem?.setIcon(R.drawable.ic_most_recent_top)
            }
        }
    }

    /**
     * Each emission of either the player state or the current media recomputes both the live
     * indicator and the play/pause icon. Collection runs in the view lifecycle scope, so it stops
     * with the view and must start only once viewLifecycleOwner exists.
     */
    private fun initRadioStreamLayout(radioStreamUrl: String) {
        val storage = MediaWrapperStorageDefault.getInstance()
        storage.playerStateFlow
            .combine(storage.mediaWrapperFlow) { state, mediaWrapper ->
                val isBuffering = state == 20
                val isReady = state == 30

                binding.spCollapsingToolbar.radioPanel.liveIndicator.visibility =
                    if (isReady) View.VISIBLE else View.GONE
                val isRadioContent = mediaWrapper?.media?.let { MediaRadioChecker.isRadio(it) } ?: false
                binding.spCollapsingToolbar.radioPanel.buttonPlayPause.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.spCollapsingToolbar.radioPanel.buttonPlayPause.context,

                        if (isRadioContent && (isBuffering || isReady))
                            R.drawable.radio_stop else R.drawable.radio_play
                    )
                )
            }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // Every tap hands a newly built live-stream media for the given URL to onPlayBtnClick.
        binding.spCollapsingToolbar.radioPanel.buttonPlayPause.setOnClickListener {
            onPlayBtnClick(
                true,
                MediaFactory.createLiveStreamMedia(radioStreamUrl),
                context = activity
            )
        }
    }

    /**
     * Built on the application context. If creation throws, the error is logged and nothing is
     * shown. If the toast has no view or no message TextView, it also returns without showing, so
     * only a fully styled toast ever appears.
     */
    private fun makeCustomToast(length: Int, text: String) {
        val toast = try {
            Toast.makeText(ReaderApp.getInstance(), text, length)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        } ?: return
        // Centred on screen and shifted by 80dp.
        toast.setGravity(Gravity.CENTER, 0, DeviceUtils.dpToPx(80))
        val toastView = toast.view ?: return
        toastView.setBackgroundResource(R.drawable.bg_rounded_custom_toast)
        val messageTextView = toastView.findViewById<TextView>(android.R.id.message) ?: return
        messageTextView.setPadding(DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10))
        messageTextView.setTextColor(
            ContextCompat.getColor(
                ReaderApp.getInstance(), R.color.label_on_tint))
        toast.show()
    }

    private fun setupItemTouchHelper() {
        // Drag flags are 0 and swipe is LEFT only, so favourites can be swiped left but not
        // reordered.
        itemTouchHelper = ItemTouchHelper(FavoritesItemTouchHelperCallback(0, ItemTouchHelper.LEFT, listAdapter)).apply {
            attachToRecyclerView(articlesList)
        }
    }

    private fun showBottomSheet() {
        val bottomSheetFragment = ListOfArticlesMenuBottomSheetDialog()
        bottomSheetFragment.show(parentFragmentManager)
    }

    /**
     * Reads the binding, so callable only after onCreateView.
     */
    fun toolBar(): MaterialToolbar {
        return binding.spCollapsingToolbar.spToolBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        if (arguments != null) {
            requireArguments().apply {
                newsFeedId = getString(BUNDLE_KEY_FEED_ID)
                hasPinnedTags = getBoolean(HAS_PINNED_TAGS_KEY)
                hasBackButton = getBoolean(HAS_BACK_BUTTON)
                isFavorites = getBoolean(IS_FAVORITES)
                isPopular = getBoolean(IS_POPULAR)
                isPodcast = getBoolean(IS_PODCAST)

            }
        }
        if (newsFeedId.isNullOrEmpty()) {
            newsFeedId = feedPrefs().getMainFeedId()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only the two main feed ids get the menu. For any other feed, optionsMenu stays null and
        // icon changes are skipped.
        when (newsFeedId) {
            MAIN_FEED_ID1, MAIN_FEED_ID2 -> {
                inflater.inflate(R.menu.menu_list_of_articles, menu)
                optionsMenu = menu
                changeOptionsMenuIcon()
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The guard prevents a second registration when the view is recreated; onDestroyView
        // unregisters, so events arrive only while a view exists.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        binding = ListOfArticlesBinding.inflate(inflater)
        toolBar().setNavigationOnClickListener(toolbarBackOnClickListener)
        // Hide the navigation icon when there is no back button
        if (!hasBackButton) {
            // Clearing the icon hides it, although the click listener set above stays attached.
            toolBar().navigationIcon = null
        }
        // The radio panel is wired only for podcast fragments whose repository returns a URL for
        // source 60.
        val radioStreamUrl = FeedRepository.getSourceUrl(60)
        if (isPodcast && radioStreamUrl != null) {
            val v = binding.spCollapsingToolbar.radioPanel.podcastButton
            v.visibility = View.VISIBLE
            v.setOnClickListener { view ->
                val context = view.context

                val intent = IntentHelper.INSTANCE.getPlayerActivityIntent(context)
                startActivity(intent)
            }
            initRadioStreamLayout(radioStreamUrl)
        }

        // The title comes from the current tab item, else the model's toolbar title, else stays
        // unchanged. Favourites always override it. Each update also stops the refresh spinner
        // started by refresh or tab actions.
        viewModel.newsModel.observe(viewLifecycleOwner) { model ->
            model.getCurrentTabItem() ?.let {
                    toolBar().title = it.getTitle()
            }
                ?: run {
                    model.getToolbarTitle()?.let {
                        toolBar().title = it
                    }
                }
            toolBar().visibility = View.VISIBLE
            if (isFavorites) {
                toolBar().title = getString(R.string.favorites_title)
            }
            mSwipeLayout?.isRefreshing = false
        }
        (context as AppCompatActivity).setSupportActionBar(binding.spCollapsingToolbar.spToolBar)
        return binding.root
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // Drops both observers attached in onCreateView and onViewCreated, so a recreated view
        // does not receive duplicate callbacks.
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        viewModel.newsModel.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }


    /**
     * Mode 1 switches to top-stories and any other mode to latest, then reloads. The icon is
     * refreshed from feedPrefs, not from the event.
     */
    fun onEventMainThread(event: ChangeMainFeedAppearanceEvent) {

        changeOptionsMenuIcon()

        var toastText = ""
        if (event.getMainFeedMode() == 1) {
            newsFeedId = MAIN_FEED_ID1
            toastText = resources.getString(R.string.main_feed_view_daynews)
        } else {
            newsFeedId = MAIN_FEED_ID2
            toastText = resources.getString(R.string.main_feed_view_main)
        }
        viewModel.update(newsFeedId!!, hasPinnedTags)
        // Posted to the main looper with a 1000 ms delay. Because it uses the application context,
        // it does not touch this fragment's view.
        Handler(Looper.getMainLooper()).postDelayed({ makeCustomToast(Toast.LENGTH_SHORT, toastText) },
            1000)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_change_appearance -> {
                showBottomSheet()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and needs a URL for source 90 or 430, a non-empty actual version,
        // and non-null selected editions. A missing or different stored version for those editions
        // posts the GDPR activity intent, so the check repeats until the versions match.
        val azPodcastURL = FeedRepository.getSourceUrl(90)
        val otherPodcastURL = FeedRepository.getSourceUrl(430)
        val actualVersion = FeedRepository.getPrivacyPolicyVersion2()

        if ((azPodcastURL != null || otherPodcastURL != null) && actualVersion?.isNotEmpty() == true) {
            LocaleUtils.getSelectedEditions()?.let {
                val runningVersion = AuthTokenStore.getGdprVersion(it)

                if (runningVersion.isNullOrEmpty() || actualVersion != runningVersion) {
                    val intent = OpenActivityEvent.ActivityIntentBuilder(Sp21GdprUpdatedActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .build()
                    ReaderApp.getInstance().mainHandler.post(intent)
                }
            }
        }
    }

    override fun onTopTabAction(feedId: String) {
        // The spinner is turned off by the newsModel observer once the new model arrives.
        binding.swipeRefresh.isRefreshing = true
        newsFeedId = feedId
        viewModel.update(newsFeedId!!, hasPinnedTags)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty title when the id is null or the repository finds no feed.
        val feedTitle =
            newsFeedId
                ?.let { feedId -> FeedRepository.findFeedById(feedId)?.title }
                ?: ""

        // The hosting activity has to implement IArticlesActivityRunner for this cast to succeed.
        val listener = ArticleListClickListener(activity as IArticlesActivityRunner)

        listAdapter = ListOfArticlesAdapter(requireContext(), listener)
        listAdapter.feedTitle = feedTitle
        listAdapter.feedId = newsFeedId
        listAdapter.nextPageListener = nextPageListener
        listAdapter.isFavorites = isFavorites
        listAdapter.isPopular = isPopular

        with(view) {
            articlesList = findViewById(R.id.articlesList)
            articlesList?.let {
                it.setHasFixedSize(true)
                llm = LinearLayoutManager(activity as Context)
                // A pool size of 0 for view types 230 and 240 means holders of those types are
                // never reused from the pool.
                it.recycledViewPool.setMaxRecycledViews(230, 0)
                it.recycledViewPool.setMaxRecycledViews(240, 0)
                it.layoutManager = llm
                it.adapter = listAdapter
            }
            mSwipeLayout = findViewById(R.id.swipeLayout)
            repeatView = findViewById(R.id.articlesListRepeat)
            if (isFavorites) {
                setupItemTouchHelper()
            }
        }

        // Added next to the title observer from onCreateView; both receive every model emission.
        viewModel.newsModel.observe(viewLifecycleOwner, PageViewModelObserver(listener, listAdapter))
        if (isFavorites) {
            // Set after the adapter got its feed id, so the adapter keeps the original id while
            // the view model and loading observer use "favorites".
            newsFeedId = "favorites"
        }
        // A null id is loaded as an empty string.
        viewModel.update(newsFeedId ?: "", hasPinnedTags)

        // Captures newsFeedId as it is now, so later tab or appearance switches do not reach this
        // observer.
        viewModel.loadingState.observe(viewLifecycleOwner, PageLoadingStateViewModelObserver(
            newsFeedId, listAdapter, binding.progressView, repeatView, mSwipeLayout, isPodcast
        ))

        val refreshListener = SwipeRefreshLayout.OnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            // With a null feed id, no reload starts and the spinner stays on.
            newsFeedId?.let { feedId ->
                viewModel.update(feedId, hasPinnedTags)
            }
        }
        mSwipeLayout!!.let {
            it.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(requireContext(), R.color.stroke))
            it.setColorSchemeResources(
                R.color.tint_primary,
                R.color.tint_tertiary
            )
            it.setOnRefreshListener(refreshListener)
        }
        if (isFavorites) {
            // Favourites only get their own texts and no retry handler. For other feeds, a retry
            // hides the view and runs the same refresh as a pull.
            repeatView?.displayFavoritesTexts()
        } else {
            val tryReloadClickListener =
                View.OnClickListener {
                    mSwipeLayout?.isRefreshing = true
                    repeatView?.visibility = View.GONE
                    refreshListener.onRefresh()
                }

            repeatView?.let { view ->
                view.setTryReloadClickListener(tryReloadClickListener)
                view.visibility = View.GONE

            }
        }
    }


    /**
     * addTag decides whether the tag item is added to or removed from the adapter's pinned tags.
     */
    fun onEventMainThread(pinnedTagsEvent: UpdatePinnedTagsEvent) {
        if (pinnedTagsEvent.addTag) {
            listAdapter.addPinnedTag(pinnedTagsEvent.tagItem)
        } else {
            listAdapter.removePinnedTag(pinnedTagsEvent.tagItem)
        }
    }

    fun onEventMainThread(event: FavoriteOperationFinishedEvent) {
        // Reloads the current feed after any favourite operation finishes.
        viewModel.update(newsFeedId!!, hasPinnedTags)
        listAdapter.itemCount
    }

    override val defaultViewModelCreationExtras get() = super.defaultViewModelCreationExtras

    companion object {

        /**
         * Argument keys read in onCreate; IS_PODCAST also gates the radio panel.
         */
        const val BUNDLE_KEY_FEED_ID = "BUNDLE_KEY_FEED_ID"
        const val HAS_PINNED_TAGS_KEY = "HAS_PINNED_TAGS"
        const val HAS_BACK_BUTTON = "HAS_BACK_BUTTON"
        const val IS_FAVORITES = "IS_FAVORITES"
        const val IS_POPULAR = "IS_POPULAR"
        const val IS_PODCAST = "IS_PODCAST"
        /**
         * These two ids decide whether the appearance menu is shown, and the appearance event
         * switches between them.
         */
        const val MAIN_FEED_ID1 = "top-stories"
        const val MAIN_FEED_ID2 = "latest"
        const val POPULAR_FEED_ID = "popular"
        const val PODCAST_FEED_ID_FR = "keyword_podcast"
        const val PODCAST_FEED_ID_EN = "product_podcasts"

    }

}
