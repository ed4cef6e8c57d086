/*
 * Runs the app's main screen: a bottom navigation bar whose selections replace one fragment at a
 * time in the main container, plus EventBus handlers that open articles and feeds, switch the
 * edition and keep chat notification states. onCreate builds the bar, dropping the podcasts item
 * when no podcast feed is known, then selects the main page. onResume checks that handshake data
 * exists, starts loading it when it does not, and continues in loadOnResume once the matching
 * BaseStateEvent comes back. The back key and the home button go through onBackOrHomeNavigated,
 * which unwinds settings pages and catalog article lists before the exit manager sees the key. The
 * activity also holds the text size the settings preview chose until commitFontSize writes it to
 * both preference stores.
 */
package ru.belrolia.reader5.activity

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.AuthTokenStore
import com.ChatRoomsNotificationStateDeserializer
import com.DeviceTypeUtils
import de.greenrobot.event.EventBus
import ru.belrolia.riadata.settings.di.modules.setChatNotificationStates
import com.ExitManager
import com.FontSizeHolder
import com.HandshakeLoadTask
import com.FeedRepository
import com.LocaleUtils
import com.OpenActivityEvent
import com.SelectEditionTask
import com.PermissionWarningHolder
import com.SettingsFragment
import kotlin.math.roundToInt
import ru.belrolia.riadata.settings.consts.RiaFontSize
import ru.belrolia.riadata.settings.di.modules.corePrefs
import com.ThemeHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.GsonBuilder
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.comment.ChatRoomsNotificationStateResponse
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.BaseStateEvent
import ru.belrolia.reader4.event.ChatGetNotificationStatesResult
import ru.belrolia.reader4.event.settings.SelectEditionFromSettings
import ru.belrolia.reader4.event.OpenChatArticleEvent
import ru.belrolia.reader4.event.feed.ShowNewsPageFragment
import ru.belrolia.reader4.event.feed.UpdateFeedBarTitle
import ru.belrolia.reader5.asynctask.ChatGetNotificationsTask
import ru.belrolia.reader5.data.informer.Breaking
import ru.belrolia.reader5.informer.BreakingExtKt.getLinkedArticleItem
import ru.belrolia.reader5.interfaces.IActionBottomBar
import ru.belrolia.reader5.listener.BottomNavigationBarListener
import ru.belrolia.reader5.ui.fragment.CatalogFragment
import ru.belrolia.reader5.ui.fragment.FeedFragment
import ru.belrolia.reader5.ui.fragment.ListOfArticlesFragment
import ru.belrolia.reader5.ui.fragment.PagerArticlesFragment
import ru.belrolia.reader5.util.NewsHolderStorage
import ru.belrolia.radioSp21.obsolete.BaseBestActivity
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.feedPrefs

/**
 * Receives EventBus events only between the register call in onCreate and the unregister call in
 * onDestroy.
 */
class MainActivity : NavigationBaseActivity(), IActionBottomBar, FontSizeHolder {

    /**
     * The fragment container; onCreate posts the breaking-news article opening to it, so that work
     * runs after onCreate returns.
     */
    private var mMainContainer: View? = null
    /** The text size the settings' preview shows and has not saved yet; -1 when none. */
    private var mPendingFontSize = -1
    /**
     * Set from the intent in onCreate and consumed once in onResume, which resets it so later
     * resumes do not reopen the same article.
     */
    private var isOpenFromWidget = false
    /**
     * Created on the first resume that finds no handshake and then reused, so only the event
     * handed to HandshakeLoadTask passes the checks in onEventMainThread(BaseStateEvent).
     */
    private var mFinishedLoadingHsEvent: BaseStateEvent? = null
    /**
     * Assigned in onCreate and released in onDestroy; the back key reaches it only when
     * onBackOrHomeNavigated did not consume the key.
     */
    private lateinit var mExitManager: ExitManager
    private lateinit var bottom_navigation: BottomNavigationView
    /**
     * The tutorial views are bound only in initFeedModeTutorial, which onSelectedMain calls just
     * before using them; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewFeedTutorialLayout: RelativeLayout
    private lateinit var mViewFeedTutorialText: TextView
    private lateinit var mViewFeedTutorialButton: TextView
    private lateinit var mViewFeedTutorialImage: ImageView

    /** Saves the text size the settings' text size view chose, as the old settings screen does. */
    override fun commitFontSize() {
        // -1 means nothing is pending, so both stored values stay as they are.
        if (mPendingFontSize == -1) {
            return
        }
        ApiEngineHelper.getInstance().putIntValue("settings_font_size", mPendingFontSize)
        // the new screens scale their text by the core preferences' step (S = 100 ... XXL = 140)
        corePrefs().riaFont = ((mPendingFontSize - 100) / 10f).roundToInt().coerceIn(0, RiaFontSize.XXL.ordinal).toFloat()
        // Cleared, so a second commit without a new preview writes nothing.
        mPendingFontSize = -1
    }

    override fun getPendingFontSize(): Int = mPendingFontSize

    /**
     * Only stages the value; nothing is stored until commitFontSize runs.
     */
    override fun setPendingFontSize(pendingFontSize: Int) {
        mPendingFontSize = pendingFontSize
    }

    /**
     * Replaces whatever is in container_main with a new instance of fragmentClazz built from args.
     * Nothing is added to the back stack, so going back is left to onBackOrHomeNavigated.
     */
    private fun changeFragment(
        fragmentClazz: Class<out Fragment>,
        args: Bundle?,
        title: String?,
        tag: String? = null
    ) {
        // When this is false the whole switch, title included, is dropped rather than queued for
        // later.
        if (isResumedState()) {
            val transaction =
                supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout)
            transaction.replace(
                R.id.container_main,
                fragmentClazz,
                args,
                if (tag.isNullOrEmpty()) {
                    fragmentClazz.name
                } else {
                    tag
                }
            )
            // Leaves the custom fade animations set above as the only animation.
            transaction.setTransition(0)
            // commit() is asynchronous; the new fragment is attached on a later main-thread pass,
            // while the title changes at once.
            transaction.commit()
            setTitle(title)
        }
    }

    /**
     * Null unless a FeedFragment was added under its class-name tag, which showFeedFragment does.
     */
    private val newsPageFragment: FeedFragment?
        get() = supportFragmentManager.findFragmentByTag(FeedFragment::class.java.name) as FeedFragment?

    private fun initFeedModeTutorial() {
        mViewFeedTutorialLayout = findViewById(R.id.feed_sort_tutorial_layout)
        mViewFeedTutorialImage = findViewById(R.id.feed_sort_tutorial_image)
        mViewFeedTutorialText = findViewById(R.id.feed_sort_tutorial_text)
        mViewFeedTutorialButton = findViewById(R.id.feed_sort_tutorial_button)
        // Dismissing only hides the layout; the shown flag is stored by onSelectedMain at the
        // moment the tutorial appears.
        mViewFeedTutorialButton.setOnClickListener { view -> mViewFeedTutorialLayout.visibility = View.GONE }
    }


    private fun loadOnResume() {
        // Reselects the main page when no FeedFragment is found or a load is pending; the flag is
        // cleared first, so one pending request triggers one reload.
        if (newsPageFragment == null || DeviceTypeUtils.isLoadPending()) {
            DeviceTypeUtils.setLoadPending(false)
            // Posting defers the switch until after the current resume or event handling has
            // finished.
            bottom_navigation.postDelayed({ onSelectedMain() }, 100)
        }

        setupScheme()
    }

    private fun updateBarBg() {
    }

    /**
     * Returns true when it consumed the navigation. Settings pages are checked first, then a
     * catalog article list, and last the article pager.
     */
    private fun onBackOrHomeNavigated(): Boolean {
        // a settings page first goes back to the settings list, as in the old settings screen
        val settings = supportFragmentManager.findFragmentByTag(SettingsFragment::class.java.name) as SettingsFragment?
        if (settings != null && settings.isVisible && !settings.handleBackPress()) {
            // This is reached when handleBackPress() returns false; when it returns true, the
            // catalog checks below run instead.
            return true
        }
        // The removal commit is asynchronous, and onSelectedCatalog then replaces the container
        // with the catalog in the same pass.
        return if (wasRemovedListArticlesFromCatalog()) {
            onSelectedCatalog()
            true
        } else wasInArticlesOfCatalog()
    }


    private fun showFeedFragment(feedId: String?, feedTitle: String?) {
        // A null or empty id opens nothing.
        if (TextUtils.isEmpty(feedId)) {
            return
        }
        val args = Bundle().also {
            it.putString("feedId", feedId)
        }
        // No tag is passed, so the fragment gets the class-name tag that newsPageFragment looks
        // for.
        changeFragment(FeedFragment::class.java, args, feedTitle)
    }


    private fun wasInArticlesOfCatalog(): Boolean {
        val articleFragment = supportFragmentManager.findFragmentByTag(
            PagerArticlesFragment::class.java.name
        ) as PagerArticlesFragment?
        return if (articleFragment != null) articleFragment.closeIfTitleShows() else false
    }

    private fun wasRemovedListArticlesFromCatalog(): Boolean {
        // Matches only a list added under the bare class-name tag; the main, popular and podcast
        // tabs use suffixed tags and never match here.
        val listArticlesFragment =
            supportFragmentManager.findFragmentByTag(ListOfArticlesFragment::class.java.name)
        return if (listArticlesFragment != null) {
            supportFragmentManager.beginTransaction().remove(listArticlesFragment).commit()
            true
        } else false
    }

    /**
     * Null when no FeedFragment is found under its class-name tag, in the same way as
     * getCurrentFeed.
     */
    fun getCurrentArticles(): ArrayList<IArticle>? {
        return newsPageFragment?.getArticles()
    }

    fun getCurrentFeed(): Feed? {
        return newsPageFragment?.getCurrentFeed()
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        // Common setup and the theme come before super.onCreate and setContentView, so the
        // inflated layout is built with the chosen theme.
        BaseBestActivity.initCommon(this)
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_the_b)
        // The guard is needed because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mExitManager = ExitManager(this)
        mMainContainer = findViewById(R.id.container_main)
        // The intent is typed as nullable here because it comes from a Java getter.
        val notCalledYetIntent = intent
        if (notCalledYetIntent != null) {
            val breaking =
                notCalledYetIntent.getSerializableExtra("BreakingObject")
            // Any other kind of "BreakingObject" extra, or none at all, is ignored.
            if (breaking is Breaking) {
                mMainContainer?.post {
                    val item = getLinkedArticleItem(breaking)
                    // A breaking item with no linked article opens nothing. Otherwise the article
                    // opens with isArticleLoaded false, using only the fields copied from the
                    // item.
                    if (item != null) {
                        val args = Bundle()
                        args.putString("ArticleId", item.linkedArticleId)
                        args.putString("Url", item.url)
                        args.putString(
                            "PublishedAt",
                            item.publishedAt.toString()
                        )
                        args.putString(
                            "Issuer",
                            item.linkedArticleIssuer
                        )
                        args.putString(
                            "Title",
                            item.linkedArticleTitle
                        )
                        args.putBoolean(
                            "isArticleLoaded",
                            false
                        )
                        showOneArticle(args)
                    }
                }
            }
            // Only recorded here; the article itself is opened in onResume from the intent's
            // extras.
            isOpenFromWidget =
                notCalledYetIntent.getBooleanExtra("isFromWidget", false)
        }
        bottom_navigation = findViewById(R.id.bottom_navigation)
        // A null tint list keeps the selector drawables' own colours instead of tinting every
        // icon.
        bottom_navigation.setItemIconTintList(null);
        val appLang = LocaleUtils.getSelectedEditions()
        // The podcast item is kept when a source URL exists for 60 or when the edition's podcast
        // feed is found. The feed id depends on the edition ("afr-fr" or any other), using the
        // same rule as onSelectedPodcasts.
        val hasPodcastFeed = FeedRepository.getSourceUrl(60) != null
        var mainFeed: Feed? = null
        if (appLang == "afr-fr") {
            mainFeed = FeedRepository.findFeedById("keyword_podcast")
        } else {
            mainFeed = FeedRepository.findFeedById("product_podcasts")
        }

        /** Without any podcast source, rebuild the menu without the podcasts item. */
        if (hasPodcastFeed || mainFeed != null) {

        } else {
            // All four items are removed and three are added back with the same ids, so the
            // listener still maps main, popular and more, now in that order and without podcasts.
            bottom_navigation.menu.removeItem(R.id.page_popular)
            bottom_navigation.menu.removeItem(R.id.page_main)
            bottom_navigation.menu.removeItem(R.id.page_podcasts)
            bottom_navigation.menu.removeItem(R.id.page_more)
            bottom_navigation.menu.add(0, R.id.page_main, Menu.NONE, R.string.bottom_bar_main).setIcon(
                ContextCompat.getDrawable(bottom_navigation.context, R.drawable.bottom_nav_bar_selector_main)
            )
            bottom_navigation.menu.add(0, R.id.page_popular, Menu.NONE, R.string.popular).setIcon(
                ContextCompat.getDrawable(bottom_navigation.context, R.drawable.bottom_nav_bar_selector_popular)
            )
            bottom_navigation.menu.add(0, R.id.page_more, Menu.NONE, R.string.more).setIcon(
                ContextCompat.getDrawable(bottom_navigation.context, R.drawable.bottom_nav_bar_selector_more)
            )
        }
        bottom_navigation.setOnNavigationItemSelectedListener(BottomNavigationBarListener(this))
        // Set after the listener is attached, so the initial selection reaches
        // BottomNavigationBarListener in the same way as a tap.
        bottom_navigation.selectedItemId = R.id.page_main
        initPermissionChecker(PermissionWarningHolder(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false means no options menu is shown.
        return false
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mExitManager.release()
        super.onDestroy()
        // Cleared after super.onDestroy, so the shared news holders are dropped every time this
        // activity is destroyed.
        NewsHolderStorage.INSTANCE.clear()
    }

    /**
     * The edition chosen in the settings, as the old settings screen takes it: its handshake is
     * loaded (state 0), then the app starts again from the splash on it (state 2).
     */
    fun onEventMainThread(event: SelectEditionFromSettings) {
        if (event.stateHsLoading == 0) {
            // Any state other than 0 or 2 is ignored.
            SelectEditionTask(event).executeOnThreadCustomExecutor(SelectEditionTask::class.java.simpleName, null)
        } else if (event.stateHsLoading == 2) {
            // The locale is applied before the splash is posted, and the new-task and clear-top
            // flags restart the screen stack from the splash.
            LocaleUtils.applyLocale(this, event.editionValue)
            ReaderApp.getInstance().mainHandler.post(OpenActivityEvent.ActivityIntentBuilder(SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build())
        }
    }

    /** Keeps the reader's chat notification states for the chat screens' bells. */
    fun onEvent(event: ChatGetNotificationStatesResult) {
        // onEvent methods run on the posting thread in this EventBus, unlike the onEventMainThread
        // handlers.
        setChatNotificationStates(event.result)
    }

    fun onEvent(event: OpenChatArticleEvent) {
        val args = Bundle()
        // When the id or the issuer is null, an empty bundle is still passed to showOneArticle.
        if (event.articleId != null && event.articleIssuer != null) {
            args.putInt("article_parent_source", 0)
            args.putString("ArticleId", event.articleId)
            args.putString("Url", event.articleUrl)
            args.putString("Issuer", event.articleIssuer)
        }
        showOneArticle(args)
    }

    fun onEventMainThread(event: BaseStateEvent) {
        if (mFinishedLoadingHsEvent == null) {
            return
        }
        // Any BaseStateEvent that is not equal to the stored handshake event is ignored.
        if (mFinishedLoadingHsEvent != event) {
            return
        }
        // Status 2 continues loading the screen; any other status closes the activity. The field
        // stays set, so the next handshake load reuses the same object.
        if (mFinishedLoadingHsEvent!!.statusCode == 2) {
            loadOnResume()
        } else {
            finish()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Short-circuits: the exit manager sees the key only when navigation did not consume
            // it.
            onBackOrHomeNavigated() || mExitManager.handleBackKey(event)
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The home button is always reported as handled, even when there was nothing to
            // navigate back from.
            onBackOrHomeNavigated()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Runs before super.onPause, so the values are committed while the activity is still
        // pausing.
        ApiEngineHelper.getInstance().commitDutyValues()
        super.onPause()
    }

    private fun setupScheme() {
    }

    /**
     * Called on every resume, so a text size changed in settings also reaches the bar's labels.
     */
    fun applyFontScale() {
        for (i in 0 until bottom_navigation.menu.size()) {
            // Looks up each menu item's view by its id and restyles both its large and small
            // label.
            val itemView = bottom_navigation.findViewById<View>(bottom_navigation.menu.getItem(i).getItemId())
            applyScaledFont(itemView.findViewById<TextView>(R.id.navigation_bar_item_large_label_view), R.style.paragraph_3_m)
            applyScaledFont(itemView.findViewById<TextView>(R.id.navigation_bar_item_small_label_view), R.style.paragraph_3_m)
        }
    }


    public override fun onResume() {
        super.onResume()
        applyFontScale()
        var hasHandshake = false
        // Takes the last fragment in the manager's list. If the list is empty or the last one is a
        // FeedFragment, the handshake path runs. A SettingsFragment is replaced by a fresh
        // settings page instead. Any other fragment skips the handshake check and the widget
        // article.
        val topFragment = if (supportFragmentManager.fragments.isEmpty())
            null else supportFragmentManager.fragments.last()
        if (topFragment != null) {
            if (topFragment.javaClass == FeedFragment::class.java) {
                hasHandshake = true
            } else if (topFragment.javaClass == SettingsFragment::class.java) {
                onSelectedMore()
            }
        } else {
            hasHandshake = true
        }
        if (hasHandshake) {
            if (FeedRepository.hasHandshake()) {
                loadOnResume()
            } else {
                // The same event object is kept, so the state event that comes back can be matched
                // in onEventMainThread.
                if (mFinishedLoadingHsEvent == null) {
                    mFinishedLoadingHsEvent = BaseStateEvent()
                }
                HandshakeLoadTask(mFinishedLoadingHsEvent!!).executeOnThreadCustomExecutor(HandshakeLoadTask::class.java.simpleName, *arrayOfNulls<Void>(
                    1
                ))
            }
            // The widget article opens in this same pass, whether or not the handshake load has
            // finished.
            if (isOpenFromWidget) {
                isOpenFromWidget = false
                // Non-null here because isOpenFromWidget is true only when the intent carried the
                // "isFromWidget" extra.
                val args = intent.extras!!
                showOneArticle(args)
            }
        }
        val token = AuthTokenStore.getToken()
        // Chat notification states are fetched only when a token is stored.
        if (token.isNotEmpty()) {
            ChatGetNotificationsTask(token, null).executeOnThreadCustomExecutor("", *arrayOf<Void>())
        }

    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun onSelectedCatalog() {
        val event = AnalyticsEvent.Builder()
            .addParam("Icon", "Press")
            .build()
        AnalyticsTracker.getInstance()
            .trackScreen(ReaderApp.getInstance(), "Catalog", event)
        // Uses the class-name tag, which wasRemovedListArticlesFromCatalog and the pager lookup
        // rely on.
        changeFragment(CatalogFragment::class.java, null, getString(R.string.catalog))
    }


    override fun onSelectedMain() {
        // The tutorial appears only while the stored flag is empty. The flag is set to "1" as soon
        // as the tutorial is shown, so it appears at most once even if it is never dismissed.
        if (feedPrefs().showFeedSortTutorial.isEmpty()) {
            initFeedModeTutorial()
            mViewFeedTutorialLayout.visibility = View.VISIBLE
            // Right-to-left locales switch to the mirrored tutorial image.
            if (LocaleUtils.isRtl()) {
                mViewFeedTutorialImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.tutorial_feed_mode_rtl
                    )
                )
            }
            applyScaledFont(mViewFeedTutorialText, R.style.feed_mode_tutorial_button_sp21)
            applyScaledFont(mViewFeedTutorialButton, R.style.feed_mode_tutorial_button_sp21)
            feedPrefs().showFeedSortTutorial = "1"
        }

        val event = AnalyticsEvent.Builder()
            .addParam("Icon", "Press")
            .build()
        AnalyticsTracker.getInstance()
            .trackScreen(ReaderApp.getInstance(), "Feed", event)

        val args = Bundle()
        args.putString("BUNDLE_KEY_FEED_ID", feedPrefs().getMainFeedId())
        args.putBoolean("HAS_BACK_BUTTON", false)
        args.putBoolean(ListOfArticlesFragment.HAS_PINNED_TAGS_KEY, true)
        // The "top-stories" suffix gives the main list its own tag, separate from the podcast and
        // popular lists.
        changeFragment(
            ListOfArticlesFragment::class.java,
            args,
            getString(R.string.bottom_bar_main),
            ListOfArticlesFragment::class.java.name + "top-stories"
        )
    }


    override fun onSelectedMore() {
        val event = AnalyticsEvent.Builder()
            .addParam("Icon", "Press")
            .build()
        AnalyticsTracker.getInstance().trackScreen(
            ReaderApp.getInstance(),
            "SettingsScreen", event
        )
        changeFragment(SettingsFragment::class.java, null, getString(R.string.settings_title))
    }

    override fun onSelectedPodcasts() {
        val event = AnalyticsEvent.Builder()
            .addParam("Icon", "Press")
            .build()
        AnalyticsTracker.getInstance().trackScreen(
            ReaderApp.getInstance(),
            "Podcast", event
        )

        val appLang = LocaleUtils.getSelectedEditions()
        // Uses the same edition rule as the podcast check in onCreate, so the tab opens the feed
        // that kept the item visible.
        val podcastFeedId = if(appLang == "afr-fr") {
            "keyword_podcast"
        } else {
            "product_podcasts"
        }

        val args = Bundle()
        args.putString("BUNDLE_KEY_FEED_ID", podcastFeedId)
        args.putBoolean("HAS_BACK_BUTTON", false)
        args.putBoolean("IS_PODCAST", true)

        changeFragment(
            ListOfArticlesFragment::class.java,
            args,
            getString(R.string.bottom_bar_podcasts),
            ListOfArticlesFragment::class.java.name + podcastFeedId
        )
    }

    override fun onSelectedPopular() {
        val event = AnalyticsEvent.Builder()
            .addParam("Icon", "Press")
            .build()
        AnalyticsTracker.getInstance()
            .trackScreen(ReaderApp.getInstance(), "Popular", event)

        val args = Bundle()
        args.putString("BUNDLE_KEY_FEED_ID", "popular")
        args.putBoolean("HAS_BACK_BUTTON", false)
        args.putBoolean("IS_POPULAR", true)

        // Tagged with the "popular" suffix, so this list never clashes with the main or podcast
        // lists.
        changeFragment(
            ListOfArticlesFragment::class.java,
            args,
            getString(R.string.popular),
            ListOfArticlesFragment::class.java.name + "popular"
        )
    }


    fun onEventMainThread(event: ShowNewsPageFragment) {
        var feedId: String? = null
        var feedTitle: String? = null
        // A non-empty "feed_id" extra wins, and the title then stays null. Otherwise the default
        // feed supplies both the id and the title.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("feed_id"))) {
            feedId = intent.getStringExtra("feed_id")
        }
        if (feedId == null) {
            val feed = FeedRepository.getDefaultFeed()
            if (feed != null && !TextUtils.isEmpty(feed.id)) {
                feedId = feed.id
                feedTitle = feed.title
            }
        }
        // With neither an intent extra nor a default feed, nothing is shown.
        if (feedId == null) {
            return
        }
        showFeedFragment(feedId, feedTitle)
    }

    fun onEvent(event: UpdateFeedBarTitle?) {
        if (event == null) {
            return
        }
        val gsonParser = GsonBuilder()
            .registerTypeAdapter(
                ChatRoomsNotificationStateResponse::class.java,
                ChatRoomsNotificationStateDeserializer()
            )
            .create()
        // Malformed JSON makes fromJson throw a RuntimeException subclass, which is caught and
        // gives null.
        val response = try {
            gsonParser.fromJson(
                event.title,
                ChatRoomsNotificationStateResponse::class.java
            )
        } catch (e: RuntimeException) {
            null
        }
        if (response != null) {
            val notificationsState = ArrayList<Any?>()
            notificationsState.addAll(response.roomStates)
        }
        // Whatever the parse gives, the screen title is set to the event's title.
        title = event.title
    }

}
