/*
 * Shows the articles from the launching intent, either as a swipeable pager or as one
 * FragmentOneArticle, and runs the toolbar actions (favorite, share, open in web, copy link) on
 * whichever article is on screen. onCreate builds the pager, then calls loadFromIntent at once if
 * FeedRepository already has a handshake; otherwise it starts a HandshakeLoadTask and waits for
 * that task's BaseStateEvent on EventBus. Article lists reach the pager through applyArticles on
 * the UI thread, and favorite lists arrive as a FavoriteBundle event. On save, the pager's list
 * goes into ArticlesCache keyed by its hashCode so a recreated activity can reuse it. EventBus
 * registration follows onStart and onStop.
 */
package ru.belrolia.sp21.ui.activity.articles.view

import androidx.core.content.ContextCompat
import africa.sputniknews.R

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.ActivityArticlesBinding
import com.ArticleHelper
import com.ArticlesCache
import com.ArticlesViewModel
import com.AriaSendThread
import com.HandshakeLoadTask
import de.greenrobot.event.EventBus
import com.FavoriteActionThread
import com.FeedRepository
import com.FontScale
import com.ImageLoadingDisabledViewModel
import com.ShareHelper
import com.onesignal.OneSignal

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

import ru.belrolia.radioSp21.obsolete.settings.findFragmentById
import ru.belrolia.radioSp21.obsolete.settings.replaceFragment
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.BaseStateEvent
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent
import ru.belrolia.reader4.event.IncisionDataExpandEvent
import ru.belrolia.reader4.event.favorite.FavoriteBundle
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent
import ru.belrolia.reader5.activity.NavigationBaseActivity
import ru.belrolia.reader5.adapter.ArticlePagerAdapter
import ru.belrolia.reader5.dialog.IncisionExpandedBottomSheetDialog
import ru.belrolia.reader5.fragment.FragmentOneArticle
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.riadata.settings.di.modules.corePrefs
import ru.belrolia.sparf.ImageLoadingDisabledDlg

class Sp21ArticlesActivity : NavigationBaseActivity() {
    lateinit var binding: ActivityArticlesBinding

    var menu: Menu? = null
    /**
     * Set to true by applyArticles when it opens any page other than 0, and cleared on the next
     * page selection.
     */
    var articleChanged: Boolean = false
    var incisionDialog: IncisionExpandedBottomSheetDialog? = null
    /**
     * Cached favorite state of the article on screen; it decides which bookmark icon
     * updateFavoriteIcon draws.
     */
    private var isFavorite: Boolean = false
    private var pagerAdapter: ArticlePagerAdapter? = null
    /**
     * The article to open first. After recreation it comes from savedArticleId rather than the
     * intent.
     */
    private var articleId: String? = null
    /**
     * The exact event object handed to this activity's HandshakeLoadTask; BaseStateEvent replies
     * are matched against it.
     */
    private var stateEvent: BaseStateEvent? = null
    private var savedArticleId: String? = null
    /**
     * Non-null only when restoreArticles found a cached list whose hash matched; loadFromIntent
     * then uses it instead of reloading the feed bundle.
     */
    private var restoredArticles: java.util.ArrayList<IArticle>? = null
    /**
     * Read from the intent extra "article_parent_source", 0 when absent; loadFromIntent branches
     * on it.
     */
    private var articleParentSource: Int = 0
    private val viewModel: ArticlesViewModel by viewModel()

    /**
     * Kept because setFavoriteEnabled can run before the menu exists; onCreateOptionsMenu applies
     * it again.
     */
    private var favoriteVisible: Boolean = true
    private var firstLoad: Boolean = true
    /**
     * -1 means no page has been chosen yet, so applyArticles derives the page from the selected
     * id. Once a page is selected, later list loads keep that index.
     */
    private var currentPosition: Int = -1

    /**
     * The thread only calls postArticles, which hands the work straight back to the UI thread
     * through runOnUiThread. So setArticles and the pager changes always happen on the main
     * thread.
     */
    private fun loadArticles(list: List<IArticle>, selectedArticleId: String) {
        Thread { postArticles(selectedArticleId, list) }.start()
    }

    /**
     * Issuer and id come from the single-article fragment if one is shown, otherwise from the
     * pager's current ArticleFull.
     */
    fun refreshFavorite() {
        checkFavorite(getArticleIssuer(), getArticleIdValue())
    }

    private fun checkFavorite(issuer: String?, id: String?) {
        // With no issuer or id, both the flag and the icon keep their previous state.
        if (issuer == null || id == null) return

        isFavorite = ApiEngineHelper.getInstance().isArticleFavorite(this, issuer, id)
        updateFavoriteIcon()
    }

    /**
     * Runs from onCreate when a handshake exists, or later from the BaseStateEvent handler. With
     * no intent extras it returns and loads nothing.
     */
    private fun loadFromIntent() {
        val intent = intent ?: return
        val bundle = intent.extras ?: return

        // After recreation the saved id takes priority, so the pager reopens on the article that
        // was showing rather than the one first launched.
        articleId = this.savedArticleId ?: bundle.getString("ArticleId")
        val articleIssuer = bundle.getString("Issuer")
        checkFavorite(articleIssuer, articleId)

        // Either key, whatever its value, switches to the single-article fragment and hides the
        // favorite action.
        if (bundle.containsKey("is_one_article") || bundle.containsKey("is_web_article")) {
            showOneArticleFragment(bundle)
            setFavoriteEnabled(false)
        } else {
            setFavoriteEnabled(true)
            articleParentSource = bundle.getInt("article_parent_source", 0)
            val feedObj = bundle.getSerializable("feed")
            // Example: source 10 with id "42" loads the bundle for feed id "search". Source 0 with
            // a Feed extra loads that feed's bundle. Source 30 ignores the id and waits for a
            // FavoriteBundle. With no id and no Feed, neither branch runs and no list is loaded.
            when {
                articleParentSource == 30 -> {
                    // Registration happens before the thread starts, so the FavoriteBundle handler
                    // is subscribed by the time the favorites fetch runs.
                    registerEventBus()
                    Thread { loadFavorites() }.start()
                }
                !articleId.isNullOrEmpty() && (articleParentSource == 10 || feedObj is Feed) -> {
                    val feedId = if (articleParentSource == 10) "search"
                    else (feedObj as Feed).id
                    val list = restoredArticles ?: ArticleHelper.getInstance().loadArticleBundle(feedId).list
                    // The !! holds because the branch condition already required a non-empty
                    // articleId.
                    loadArticles(list, articleId!!)
                }
            }
        }
    }

    /**
     * Null in pager mode, when the container holds no FragmentOneArticle. The getters below then
     * fall back to the pager.
     */
    private val oneArticleFragment: FragmentOneArticle?
        get() {
            return findFragmentById(R.id.oneArticleContainer) as? FragmentOneArticle
        }

    /**
     * The isRegistered check keeps onStart and the source-30 path from registering twice.
     * Exceptions are only printed.
     */
    private fun registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Only an ArticleFull with a non-null ariaModel starts an AriaSendThread; any other page
     * starts nothing.
     */
    private fun startAriaPlayback(position: Int) {
        val article = pagerAdapter?.getArticleByIndex(position)
        if (article !is ArticleFull) return
        val ariaModel = (article as? ArticleFull)?.ariaModel ?: return

        AriaSendThread(ariaModel).start()
    }

    /**
     * Returns early for null or an unregistered subscriber, so the calls from both onStop and
     * onDestroy can follow each other.
     */
    private fun unregisterEventBus(activity: Activity?) {
        if (activity == null || !EventBus.getDefault().isRegistered(activity)) return

        try {
            EventBus.getDefault().unregister(activity)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Restores nothing, and leaves the cache untouched, unless there is saved state with a
     * non-empty "article_id" and the intent has extras. Example: a saved hash of 12345 with
     * ArticlesCache.hash 12345 and a non-null list reuses that list; a hash of 0 or any mismatch
     * clears the cache instead.
     */
    private fun restoreArticles(savedInstanceState: Bundle?) {
        if (savedInstanceState == null
            || TextUtils.isEmpty(savedInstanceState.getString("article_id"))
            || intent.extras == null) {
            return
        }

        savedArticleId = savedInstanceState.getString("article_id")
        val savedArticlesHash = savedInstanceState.getInt("ArticlesHash", 0)

        if (savedArticlesHash != 0) {
            val articles = ArticlesCache.articles
            // Reuse the cached articles only while the saved hash still matches the cache
            if (articles != null && savedArticlesHash == ArticlesCache.hash) {
                restoredArticles = articles
            } else {
                ArticlesCache.clear()
            }
        } else {
            ArticlesCache.clear()
        }
    }

    /**
     * Prefers the single-article fragment's value, then the current pager article; the id, title
     * and url getters below use the same order.
     */
    private fun getArticleIssuer(): String? {
        val fragment = this.oneArticleFragment
        var result: String? = if (fragment != null) fragment.ArticleIssuer else null
        if (result == null) result = currentArticle?.getIssuer()

        return result
    }

    private fun getArticleIdValue(): String? {
        val fragment = this.oneArticleFragment
        var result: String? = if (fragment != null) fragment.ArticleId else null
        if (result == null) result = currentArticle?.getId()

        return result
    }

    private fun getArticleTitle(): String? {
        val fragment = this.oneArticleFragment
        var result: String? = if (fragment != null) fragment.ArticleTitle else null
        if (result == null) result = currentArticle?.getTitle()

        return result
    }

    /**
     * The favorite item also needs favoriteVisible, so in single-article mode it stays hidden even
     * when the others are shown.
     */
    private fun setMenuItemsVisible(visible: Boolean) {
        menu?.apply {
            findItem(R.id.action_favorite)?.isVisible = (visible && favoriteVisible)
            findItem(R.id.action_open_in_web)?.isVisible = visible
            findItem(R.id.action_article_share)?.isVisible = visible
            findItem(R.id.action_ref_copy)?.isVisible = visible
        }
    }

    /**
     * The current favorite state picks the action code for FavoriteActionThread. The state is then
     * read again at once, and read once more by refreshFavorite when
     * FavoriteOperationFinishedEvent arrives.
     */
    private fun toggleFavorite() {
        val articleId = getArticleIdValue()
        val articleIssuer = getArticleIssuer()

        if (articleId != null && articleIssuer != null) {
            if (ApiEngineHelper.getInstance().isArticleFavorite(this, articleIssuer, articleId)) {
                // Delete from favorite
                FavoriteActionThread(articleIssuer, articleId, 2).start()
            } else {
                // Set to favorite
                FavoriteActionThread(articleIssuer, articleId, 1).start()
            }

            isFavorite = ApiEngineHelper.getInstance().isArticleFavorite(this, articleIssuer, articleId)
            updateFavoriteIcon()
        }
    }

    /**
     * The whole intent bundle becomes the fragment's arguments, and the loading view is hidden
     * first.
     */
    private fun showOneArticleFragment(bundle: Bundle) {
        setLoadingVisible(false)
        val fragment = FragmentOneArticle()
        fragment.arguments = bundle
        replaceFragment(R.id.oneArticleContainer, fragment)
    }

    /**
     * Does nothing unless isResumedState() is true; in that case the dialog reference is also
     * kept.
     */
    private fun dismissIncisionDialog() {
        if (incisionDialog != null && isResumedState()) {
            incisionDialog!!.dismiss()
            incisionDialog = null
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.loadingView.visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * When this is null, the share, open-in-web and copy actions do nothing but still report the
     * item as handled.
     */
    private val articleUrl: String?
        get() {
            val fragment = this.oneArticleFragment
            var result: String? = if (fragment != null) fragment.ArticleUrl else null
            if (result == null) result = currentArticle?.getUrl()

            return result
        }

    /**
     * restoreArticles must run before loadFromIntent, because loadFromIntent reads savedArticleId
     * and restoredArticles. The adapter must also exist before any list is applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityArticlesBinding.inflate(layoutInflater)
        binding.viewModel = this.viewModel
        setContentView(binding.root)

        setupToolbar()

        restoreArticles(savedInstanceState)

        binding.loadingLayout.loadingView.visibility = View.GONE
        pagerAdapter = ArticlePagerAdapter(supportFragmentManager)
        val pager = binding.pager
        pager.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive.
        pager.offscreenPageLimit = 1
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                refreshFavorite()
                // Menu actions are shown only for pages that hold an ArticleFull.
                setMenuItemsVisible(getArticleAt(position) != null)
                if (articleChanged) {
                    articleChanged = false
                }
            }
        })
        setLoadingVisible(true)
        if (FeedRepository.hasHandshake()) {
            loadFromIntent()
        } else {
            // The same instance is stored and handed to the task, so the handler below can
            // recognise its reply by equality.
            stateEvent = BaseStateEvent().also { event ->
                HandshakeLoadTask(event).executeOnThreadCustomExecutor(HandshakeLoadTask::class.java.simpleName, null)
            }
        }

        // The flag is set before the prompt, so the prompt is shown only while the preference is
        // still unset.
        if (!corePrefs().notificationPermissionRequestedFlag) {
            corePrefs().notificationPermissionRequestedFlag = true
            OneSignal.promptForPushNotifications(true)
        }

        setupImageLoadingDisabledDlg()
    }

    private fun setupToolbar() {
        val toolbar = binding.sp21Appbar.toolbarSimpleLayout.toolbarSimple
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * The menu can be created after loadFromIntent has already set favoriteVisible and isFavorite,
     * so both are applied here again.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_article, menu)
        this.menu = menu
        setFavoriteEnabled(favoriteVisible)
        updateFavoriteIcon()
        return true
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu.
     */
    private fun updateFavoriteIcon() {
        val item = menu?.findItem(R.id.action_favorite)
        item?.let { item.icon = ContextCompat.getDrawable(this, if (isFavorite) R.drawable.ic_appbar_bookmark_button_on else R.drawable.ic_appbar_bookmark_button) }
    }

    private fun setFavoriteEnabled(favoriteVisible: Boolean) {
        this.favoriteVisible = favoriteVisible
        val item = menu?.findItem(R.id.action_favorite)
        item?.isVisible = favoriteVisible
    }

    /**
     * The view model comes from Koin's global context. If its dialog is already hidden, the view
     * is hidden once and nothing is observed. Otherwise snapshotFlow emits each showDialog value,
     * and flowWithLifecycle collects only while RESUMED, restarting on every resume.
     */
    private fun setupImageLoadingDisabledDlg() {
        val vm = GlobalContext.get().get<ImageLoadingDisabledViewModel>()
        if (vm.isDialogHidden()) {
            hideImageDlg()
        } else {
            snapshotFlow { vm.showDialog.value }.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).map {
                // Changes from the dialog state are applied only while resumed; the current value
                // is applied again each time the screen resumes.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    if (it) {
                        binding.imageDialogView.visibility = View.VISIBLE
                        // The composition is disposed when the view tree's lifecycle is destroyed,
                        // not when the view detaches.
                        binding.imageDialogView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        binding.imageDialogView.setContent {
                            ImageLoadingDisabledDlg(vm)
                        }
                    } else {
                        hideImageDlg()
                    }
                }
            }.launchIn(lifecycleScope)
        }
    }

    private fun hideImageDlg() {
        binding.imageDialogView.visibility = View.GONE
    }

    /**
     * Reads the pager's live currentItem, not currentPosition.
     */
    private val currentArticle: ArticleFull?
        get() = getArticleAt(binding.pager.currentItem)

    /**
     * Null when there is no adapter or the page holds something other than an ArticleFull.
     */
    fun getArticleAt(position: Int): ArticleFull? = (pagerAdapter?.getArticleByIndex(position) as? ArticleFull)

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: BaseStateEvent) {
        // Only the event made by this activity's own HandshakeLoadTask counts; events for other tasks
        // are ignored.
        if (stateEvent == null || stateEvent != event) return

        setLoadingVisible(false)
        // Any reply from the activity's own task hides the loading view, but loadFromIntent runs
        // only when statusCode equals 2.
        if (stateEvent!!.statusCode == 2) loadFromIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_article_share -> {
                articleUrl?.also { articleUrl ->
                    IntentHelper.INSTANCE.startShareIntentWithoutActivity(this, getArticleTitle() ?: "", articleUrl)
                }
                true
            }
            R.id.action_favorite -> {
                toggleFavorite()
                true
            }
            R.id.action_open_in_web -> {
                articleUrl?.also { articleUrl ->
                    ShareHelper.openUrl(this, articleUrl)
                }
                true
            }
            R.id.action_ref_copy -> {
                articleUrl?.also { articleUrl ->
                    FontScale.copyToClipboard("", articleUrl)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Runs on every pause, passing the application instance.
        ApiEngineHelper.getInstance().commitOpenedArticle(ReaderApp.getInstance2())
    }

    /**
     * Saves only when the current article has a non-empty id. The list itself goes into the
     * process-wide ArticlesCache and only its hashCode goes into outState. Example: a list with
     * hashCode 987 is cached under 987 and "ArticlesHash" = 987 is saved, which restoreArticles
     * later compares with ArticlesCache.hash.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())

        val article = currentArticle
        val articleId = article?.id
        if (!TextUtils.isEmpty(articleId)) {
            outState.putString("article_id", articleId) // save article id

            if (pagerAdapter?.originalArticles?.isNotEmpty() == true) { // save Articles
                val hashCode = pagerAdapter!!.originalArticles.hashCode()
                ArticlesCache.save(hashCode, pagerAdapter!!.originalArticles)
                outState.putInt("ArticlesHash", hashCode) // save Hash for Articles to restore it
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    /**
     * After unregistering, events posted while the activity is stopped are not delivered to it.
     */
    public override fun onStop() {
        super.onStop()
        unregisterEventBus(this)
        dismissIncisionDialog()
    }

    /**
     * Ignores null or empty bundles, and any list whose first item is an ArticleShort.
     */
    fun onEventMainThread(bundle: FavoriteBundle?) {
        if (bundle == null || bundle.list == null || bundle.list.isEmpty()) return

        val item = bundle.list[0]
        if (item is ArticleShort) {
            return
        }

        pagerAdapter!!.setArticles(bundle.list)
        pagerAdapter!!.notifyDataSetChanged()
        // An id not found (-1) falls back to page 0.
        val position = if (!TextUtils.isEmpty(articleId)) pagerAdapter!!.getIndexById(articleId!!) else 0
        binding.pager.setCurrentItem(if (-1 == position) 0 else position, false)
        refreshFavorite()

        // A null articleId is passed on as an empty id, which opens the first page; the
        // list is also applied again through postArticles, which resets loading and playback.
        loadArticles(bundle.list, articleId ?: "")
    }

    /**
     * Hides the loading view, shows any message, and re-reads the favorite state after the action
     * thread finishes.
     */
    fun onEventMainThread(event: FavoriteOperationFinishedEvent) {
        setLoadingVisible(false)
        if (!TextUtils.isEmpty(event.message)) Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
        refreshFavorite()
    }

    fun onEventMainThread(event: LikeDislikeOperationFinishedEvent) {
        setLoadingVisible(false)
        if (!TextUtils.isEmpty(event.message)) Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
    }

    fun onEventMainThread(event: LikeDislikeOperationStartedEvent) {
        // Loading is shown only while the activity is resumed.
        if (isResumedState()) setLoadingVisible(true)
    }

    /**
     * Any open incision dialog is dismissed before the new one is shown, so at most one is
     * referenced.
     */
    fun onEventMainThread(incisionDataExpandEvent: IncisionDataExpandEvent) {
        if (!isResumedState()) return

        dismissIncisionDialog()
        IncisionExpandedBottomSheetDialog().also { dialog ->
            dialog.bind(incisionDataExpandEvent)
            dialog.show(supportFragmentManager, "incision_dialog")
            incisionDialog = dialog
        }
    }

    companion object {
        private val TAG = Sp21ArticlesActivity::class.java.simpleName

        /**
         * Example: currentPosition -1, selected id "b" and list [a, b, c] give index 1, which sets
         * articleChanged and moves the pager to 1 without animation. An unknown id gives 0. If
         * currentPosition was already set by a page selection, that index is kept whatever the id.
         */
        private fun Sp21ArticlesActivity.applyArticles(selectedArticleId: String, list: List<IArticle>) {
            pagerAdapter?.apply {
                setArticles(list)
                notifyDataSetChanged()
            }

            var position = currentPosition
            if (position == -1) {
                position =
                    if (!TextUtils.isEmpty(selectedArticleId)) pagerAdapter!!.getIndexById(selectedArticleId) else 0
                if (-1 == position) position = 0
            }
            if (position != 0) articleChanged = true
            currentPosition = position

            // Playback starts for the chosen page before the pager switches to it.
            startAriaPlayback(position)
            binding.pager.setCurrentItem(position, false)

            setLoadingVisible(false)
        }

        private fun Sp21ArticlesActivity.postArticles(selectedArticleId: String, list: List<IArticle>)  =
            this.runOnUiThread { applyArticles(selectedArticleId, list) }

        /**
         * Runs on the background thread started in loadFromIntent for source 30, passing a fresh
         * FavoriteBundle.
         */
        private fun loadFavorites() {
            ApiEngineHelper.getInstance().getFavoriteArticlesFullList(ReaderApp.getInstance2(), FavoriteBundle())
        }
    }
}
