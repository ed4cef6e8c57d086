/*
 * Shows one article full-screen in a RecyclerView and handles its loading, theming, toolbar menu
 * actions and analytics. onCreate reads the article id, issuer, URL and origin flags from the
 * Intent. If a handshake already exists it loads at once; otherwise it runs HandshakeLoadTask
 * first and continues in the BaseStateEvent handler. Article data arrives in one of three ways:
 * through ArticleLoader, through ArticleHelper.submitWithCallback, or as the cached copy from
 * ApiEngineHelper.getOneArticle. Replies come back as EventBus events on the main thread and are
 * matched to their request by callbackId or tagCallbackId. ArticleStateHolder records loaded
 * articles, and the back key reads its last state to show an earlier article before finishing.
 */
package ru.belrolia.reader.activity

import africa.sputniknews.R

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.ArticleActivityCallback
import com.ArticleSelectionListener
import com.ArticleLoader
import com.ArticleStateHolder
import com.BackPressHelper
import com.HandshakeLoadTask
import com.BodyItemAdapter
import com.CommentsViewHolder
import androidx.core.graphics.drawable.DrawableCompat
import com.ActivityEventListener
import com.AdLoaderFactory
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.ArticleHelper
import de.greenrobot.event.EventBus
import com.FavoriteActionThread
import com.FeedRepository
import com.FontScale
import com.IncisionBottomSheetDialog
import com.MainMenuController
import com.OpenActivityEvent
import com.ScreenTracker
import com.ShareHelper
import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.IBodyItem
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.data.article.body.CommentsBodyItem
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.event.BaseStateEvent
import ru.belrolia.reader4.event.CallbackEvent
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent
import ru.belrolia.reader4.event.FullArticleEvent
import ru.belrolia.reader4.event.IncisionDataExpandEvent
import ru.belrolia.reader4.event.TagCallbackEvent
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult
import ru.belrolia.reader4.event.feed.SelectedNewsTab
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent
import ru.belrolia.reader4.event.settings.DoResetStyle
import ru.belrolia.reader4.ui.view.ProgressView
import ru.belrolia.reader4.ui.view.SmoothLinearLayoutManager

/**
 * Activity to show one article fullview. Loads article by Id. Sends statistics.
 */
class ArticleActivity : BaseActivity(), ArticleSelectionListener, ActivityEventListener {
    /**
     * Menu and drawer controller built in onCreate from the toolbar. Later code dereferences it
     * with !!, so it must exist before onKeyUp, onDestroy or the handshake reply.
     */
    private var layoutHelper: MainMenuController? = null
    /**
     * Full article handed over in the Intent extra "fullOneArticle". It is set only for widget
     * opens marked as loaded or for parent source 60, and it is read by ArticleLoader and
     * loadArticleDelayed.
     */
    private var article: ArticleFull? = null
    /**
     * Id of the pending article request. CallbackEvent replies whose eventId differs are ignored,
     * so each new request overwrites it and replies to older requests are dropped.
     */
    private var callbackId = 0L
    private var adapter: BodyItemAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var progressView: ProgressView? = null
    /**
     * Event instance handed to HandshakeLoadTask. The BaseStateEvent handler acts only on a posted
     * event that equals this object.
     */
    private var stateEvent: BaseStateEvent? = null
    /**
     * Taken from the Intent extra "isArticleLoaded". When true, loadArticle goes through
     * ArticleLoader with the data at hand instead of the network, and openFeed checks it too.
     */
    private var articleLoaded = false
    private var articleId: String? = null
    private var issuer: String? = null
    private var articleUrl: String? = null
    /**
     * Origin code passed to ArticleStateHolder and ArticleLoader. selected() remaps it each time a
     * linked article is followed.
     */
    private var parentSource = 0
    private var incisionDialog: IncisionBottomSheetDialog? = null
    /**
     * Id of the pending tag request, compared against TagCallbackEvent.eventId in the same way
     * callbackId is used for articles.
     */
    private var tagCallbackId = 0L
    private var title: String? = null
    private var actionBarSpacer: View? = null
    private var toolbar: Toolbar? = null
    /**
     * Blocks a second FavoriteActionThread until FavoriteOperationFinishedEvent resets the flag.
     */
    private var favoriteInProgress = false
    /**
     * -1 means the stored "settings_theme" has not been read yet; setupScheme reads it lazily on
     * first use.
     */
    private var theme = -1
    /**
     * First visible row restored from saved state. scrollToSavedPosition uses it once and then
     * resets it to NO_POSITION.
     */
    private var scrollPosition = RecyclerView.NO_POSITION
    /**
     * Origin kind: 80 for widget opens, 120 when the parent source is 60, otherwise 0.
     * ArticleLoader reads it through onGetActivityCreatedFrom, and openFeed and loadArticleDelayed
     * branch on it.
     */
    private var sourceType = 0

    /**
     * Created once by initArticleActivityCallback and handed to ArticleLoader.
     */
    private var articleListener: ArticleActivityCallback? = null

    /**
     * Builds the views, reads the Intent, registers on EventBus and starts loading, in that order.
     * loadArticle and the handshake path both rely on adapter, progressView and layoutHelper
     * already existing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article)
        // With no saved state the value stays NO_POSITION, so the first data load scrolls to the
        // top.
        scrollPosition = savedInstanceState?.getInt("scrolling_position", RecyclerView.NO_POSITION)
            ?: RecyclerView.NO_POSITION
        progressView = findViewById(R.id.activity_progress_view)

        // The progress view stays hidden until a load or handshake starts.
        progressView?.setTheme(0)
        progressView?.stopAnimation()
        progressView?.visibility = View.GONE

        val main = findViewById<View>(R.id.container_main)
        // A stored theme of 0 gives a white background; any other value gives black.
        if (ApiEngineHelper.getInstance().getIntValue("settings_theme", 0) == 0) {
            main.setBackgroundColor(Color.WHITE)
        } else {
            main.setBackgroundColor(Color.BLACK)
        }
        actionBarSpacer = findViewById(R.id.actionBarSizeTopMargin)
        actionBarSpacer?.visibility = View.GONE
        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = ""
        setSupportActionBar(toolbar)
        layoutHelper = MainMenuController(this@ArticleActivity, toolbar!!, savedInstanceState)
        layoutHelper!!.init()

        // Tints a wrapped, mutated copy of the overflow icon so the white tint does not change the
        // drawable's shared state.
        toolbar?.overflowIcon?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedDrawable.mutate(), Color.WHITE)
            toolbar?.overflowIcon = wrappedDrawable
        }

        articleId = intent.getStringExtra("ArticleId")
        issuer = intent.getStringExtra("Issuer")
        articleUrl = intent.getStringExtra("Url")
        articleLoaded = intent.getBooleanExtra("isArticleLoaded", false)
        title = intent.getStringExtra("Title")
        // Widget opens set both codes to 80 and log WIDGET_OPEN, adding the id only when one is
        // present. A parent source of 60 maps both codes to 120, and anything else resets them to
        // 0.
        if (intent.getBooleanExtra("isFromWidget", false)) {
            sourceType = 80
            parentSource = 80
            val event = AnalyticsEvent.Builder()
            if (!TextUtils.isEmpty(articleId)) {
                event.setId(articleId!!)
            }
            AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "WIDGET_OPEN", event.build())
        } else {
            if (intent.getIntExtra("article_parent_source", 0) == 60) {
                sourceType = 120
                parentSource = 120
            } else { // defaults
                parentSource = 0
                sourceType = 0
            }
        }

        // the article comes with the intent
        if (80 == sourceType && articleLoaded
            || intent.getIntExtra("article_parent_source", 0) == 60
        ) {
            // A non-null cast, so these launch paths must put an ArticleFull under
            // "fullOneArticle" or the cast throws.
            article = intent.getSerializableExtra("fullOneArticle") as ArticleFull
        }

        // Registration comes before any request is sent, so replies from HandshakeLoadTask or
        // ArticleHelper reach the onEventMainThread handlers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recyclerView = findViewById(R.id.main_list)
        recyclerView?.layoutManager = SmoothLinearLayoutManager(this)
        recyclerView?.setHasFixedSize(true)
        adapter = BodyItemAdapter(this)
        recyclerView?.adapter = adapter
        recyclerView?.setWillNotDraw(false)
        // Without a handshake, the drawer is locked and progress is shown. The BaseStateEvent
        // handler later unlocks the drawer and calls loadArticle.
        if (FeedRepository.hasHandshake()) {
            loadArticle()
        } else {
            layoutHelper!!.lockDrawer()
            progressView?.visibility = View.VISIBLE
            progressView?.startAnimation()
            stateEvent = BaseStateEvent()
            // The fresh stateEvent instance is what identifies this task's reply in
            // onEventMainThread(BaseStateEvent).
            HandshakeLoadTask(stateEvent).executeOnThreadCustomExecutor(HandshakeLoadTask::class.java.simpleName, null)
        }
    }

    /**
     * Which items the article menu offers depends on issuer, articleId and whether a URL is known.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        onCreateOptionsArticleMenu(menu, issuer, articleId, !TextUtils.isEmpty(articleUrl))
        return true
    }

    /**
     * Unregisters from EventBus before the activity goes away, so no handler runs on a destroyed
     * screen. It then closes the adapter, releases ad loaders and unregisters the menu controller.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        adapter?.close()
        AdLoaderFactory.release()
        layoutHelper!!.unregisterEventBus()
        super.onDestroy()
    }

    // called by EventBus
    fun onEventMainThread(ignored: DoResetStyle?) {
        // The white-theme menu item stores the value and posts DoResetStyle; this handler re-reads
        // the value and reapplies it to the adapter and the menu controller.
        theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)
        setupScheme()
    }

    /**
     * The back key is handled in order: BackPressHelper first, then an open drawer, then the
     * article history. Only when the history has no last state does the activity finish; every
     * other key goes to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BackPressHelper.check(this)) {
                return true
            }
            if (layoutHelper!!.isDrawerOpen) {
                layoutHelper!!.closeDrawer()
                return true
            }
            // clearState runs before lastState is read, so the state used below is whatever the
            // holder keeps after clearing.
            ArticleStateHolder.getInstance().clearState()
            val state = ArticleStateHolder.getInstance().lastState
            if (state == null) {
                finish()
            } else {
                articleId = state.articleId()
                issuer = state.issuer()
                articleUrl = state.url()
                parentSource = state.parentSource()
                // When shouldLoad is true, loadArticleDelayed runs 100 ms later on the main
                // handler. Otherwise a network request is sent whose failure shows a dialog,
                // because isUseSnack is false.
                if (state.shouldLoad()) {
                    ReaderApp.getInstance2().mainHandler.postDelayed({ loadArticleDelayed(this@ArticleActivity) }, 100)
                } else {
                    loadArticleFromNetwork(false)
                }
            }
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Every handled item returns true even when it stops early for a missing title, URL or id, so
     * the press is consumed without feedback.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_action_toolbar_change_font_size -> {
                // Opens the settings screen straight at the font options through a posted
                // OpenActivityEvent.
                ReaderApp.getInstance2().mainHandler.post(
                    OpenActivityEvent.ActivityIntentBuilder(SettingsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("OPEN_FONTS_SETTINGS", true)
                        .build()
                )
                return true
            }

            R.id.menu_action_toolbar_share -> {
                if (TextUtils.isEmpty(title)) {
                    return true
                }
                if (TextUtils.isEmpty(articleUrl)) {
                    return true
                }
                // The share is logged only when shareText reports that it started.
                if (!ShareHelper.shareText(this, title!!, articleUrl!!)) {
                    return true
                }
                if (!TextUtils.isEmpty(articleId)) {
                    val event = AnalyticsEvent.Builder()
                    event.setId(articleId!!)
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ArticleShare", event.build())
                }
                return true
            }

            R.id.menu_action_toolbar_copy_link_of_article -> {
                if (TextUtils.isEmpty(articleUrl)) {
                    return true
                }
                // The article URL is passed as both arguments.
                FontScale.copyToClipboard(articleUrl!!, articleUrl!!)
                return true
            }

            R.id.menu_action_toolbar_open_browser -> {
                if (TextUtils.isEmpty(articleUrl)) {
                    return true
                }
                ShareHelper.openUrl(this, articleUrl!!)
                return true
            }

            // Follows the same steps as share: it needs both a title and a URL and logs only when
            // the report email started.
            R.id.menu_action_toolbar_typo_error -> {
                if (TextUtils.isEmpty(title)) {
                    return true
                }
                if (TextUtils.isEmpty(articleUrl)) {
                    return true
                }
                if (!ShareHelper.sendReportEmail(this, title!!, articleUrl!!)) {
                    return true
                }
                if (!TextUtils.isEmpty(articleId)) {
                    val event = AnalyticsEvent.Builder()
                    event.setId(articleId!!)
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ArticleReportError", event.build())
                }
                return true
            }

            // Without an id or issuer the item falls through to the default handling; otherwise
            // the work runs on a new background thread.
            R.id.menu_action_toolbar_open_comments -> {
                if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(issuer)) {
                    return super.onOptionsItemSelected(item)
                }
                Thread {
                    openCommentsFromMenu(this)
                }.start()

                return true
            }

            // Switching to white goes through the DoResetStyle event, whose handler here re-reads
            // the theme and runs setupScheme. Switching to black sets the field and calls
            // setupScheme directly. Both then rebuild the menu.
            R.id.menu_action_toolbar_switch_to_white -> {
                ApiEngineHelper.getInstance().putIntValue("settings_theme", 0)
                theme = 0
                DoResetStyle().post()
                invalidateOptionsMenu()
                return true
            }

            R.id.menu_action_toolbar_switch_to_black -> {
                ApiEngineHelper.getInstance().putIntValue("settings_theme", 1)
                theme = 1
                setupScheme()
                invalidateOptionsMenu()
                return true
            }

            // The flag and the progress view stay set until FavoriteOperationFinishedEvent
            // arrives. The add item passes 1 and the remove item passes 2 to FavoriteActionThread,
            // and issuer and articleId must both be set or the !! dereferences throw.
            R.id.menu_action_toolbar_add_favourite -> {
                if (favoriteInProgress) {
                    return true
                }
                favoriteInProgress = true
                progressView!!.visibility = View.VISIBLE
                progressView!!.startAnimation()
                FavoriteActionThread(issuer!!, articleId!!, 1).start()
                if (!TextUtils.isEmpty(articleId)) {
                    val event = AnalyticsEvent.Builder()
                    event.setId(articleId!!)
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ArticleBecomeFavorite", event.build())
                }
                return true
            }

            // Works like adding, but with no analytics event.
            R.id.menu_action_toolbar_remove_favourite -> {
                if (favoriteInProgress) {
                    return true
                }
                favoriteInProgress = true
                progressView!!.visibility = View.VISIBLE
                progressView!!.startAnimation()
                FavoriteActionThread(issuer!!, articleId!!, 2).start()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Saves pending values and the opened-article record each time the screen is left.
     */
    override fun onPause() {
        ApiEngineHelper.getInstance().commitDutyValues()
        ApiEngineHelper.getInstance().commitOpenedArticle(ReaderApp.getInstance2())
        super.onPause()
    }

    /**
     * Reapplies the current theme on every resume and reports the screen view.
     */
    override fun onResume() {
        super.onResume()
        setupScheme()
        ScreenTracker.trackScreen(this)
    }

    /**
     * Saves the menu controller state and the first visible row. A result of -1, meaning no
     * visible row, is not saved, so the restore falls back to the top. The cast assumes the layout
     * manager set in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layoutHelper?.saveState(outState)

        val layoutMgr = recyclerView?.layoutManager as SmoothLinearLayoutManager
        val pos = layoutMgr.findFirstVisibleItemPosition()
        if (pos > -1) {
            outState.putInt("scrolling_position", pos)
        }
    }

    /**
     * Dismisses the incision dialog and drops the reference, so the next expand event builds a new
     * one.
     */
    override fun onStop() {
        super.onStop()
        if (incisionDialog != null) {
            incisionDialog!!.dismiss()
            incisionDialog = null
        }
    }

    /**
     * The request id is the tag's hash plus the current milliseconds, so two taps on the same tag
     * get different ids and only the latest reply is acted on. For example, hash 42 at time 5000
     * gives 5042.
     */
    override fun selectTag(tagItem: TagItem) {
        tagCallbackId = tagItem.hashCode() + System.currentTimeMillis()
        progressView?.visibility = View.VISIBLE
        progressView?.startAnimation()

        ArticleHelper.getInstance().handleTagEvent(TagCallbackEvent(tagCallbackId, tagItem))
    }

    /**
     * Follows a linked article inside the same activity. Nothing happens unless its id, issuer and
     * URL are all non-empty.
     */
    override fun selected(pData: LinkedArticleItem) {
        if (!TextUtils.isEmpty(pData.linkedArticleId)
            && !TextUtils.isEmpty(pData.linkedArticleIssuer)
            && !TextUtils.isEmpty(pData.url)
        ) {
            articleId = pData.linkedArticleId
            issuer = pData.linkedArticleIssuer
            articleUrl = pData.url
            // Unlike loadArticleFromNetwork, this id mixes in the time, so reopening the same
            // linked article still produces a new id.
            callbackId = articleId.hashCode().toLong() + System.currentTimeMillis()
            // map each source pair to its second value
            parentSource = when (parentSource) {
                60, 70 -> 70
                20, 30 -> 30
                40, 50 -> 50
                120, 130 -> 130
                80, 90 -> 90
                100, 110 -> 110
                else -> 0
            }
            progressView!!.visibility = View.VISIBLE
            progressView!!.startAnimation()
            // isUseSnack is true, so a failed load offers a snackbar retry instead of a dialog.
            ArticleHelper.getInstance().submitWithCallback(
                articleId!!,
                issuer!!,
                articleUrl!!,
                false,
                CallbackEvent(callbackId, true)
            )
        }
    }

    /**
     * Builds the listener only once. ArticleLoader uses it to fill the adapter, replace
     * callbackId, read sourceType and ask for the reload dialog.
     */
    private fun initArticleActivityCallback() {
        if (articleListener != null)
            return

        articleListener = object : ArticleActivityCallback {
            override fun onSetAdapterData(pDataList: ArrayList<IBodyItem?>, articleType: String) {
                if (!TextUtils.isEmpty(articleId)) {
                    val event = AnalyticsEvent.Builder()
                    event.setId(articleId!!)
                    event.setName("Article")
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event.build())
                }

                // The article type is set before the data, then the holders are released and the
                // scroll position is restored.
                adapter!!.setArticleType(articleType)
                adapter!!.setData(pDataList)
                adapter!!.releaseHolders()
                scheduleScrollRestore()
            }

            override fun onSetCallbackId(l: Long) {
                callbackId = l
            }

            override fun onGetActivityCreatedFrom(): Int {
                return sourceType
            }

            override fun onShowReloadDialog(pIdLoading: String, pIssuerLoading: String, pUrlLoading: String) {
                showReloadDialog(pIdLoading, pIssuerLoading, pUrlLoading)
            }
        }
    }

    /**
     * Needs both articleId and issuer or it does nothing. The loaded path also dereferences
     * articleUrl and runs the ArticleLoader 200 ms later on the main handler.
     */
    private fun loadArticle() {
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(issuer)) {
            return
        }

        if (articleLoaded) {
            initArticleActivityCallback()
            val loadArticleRunnable =
                ArticleLoader(article, articleId!!, issuer!!, articleUrl!!, parentSource, articleListener)

            ReaderApp.getInstance2().mainHandler.postDelayed(loadArticleRunnable, 200)
        } else {
            loadArticleFromNetwork(true)
        }
    }

    /**
     * Runs the restore right away on the calling thread, after the adapter has received its data.
     */
    private fun scheduleScrollRestore() {
        val activity = this
        Runnable {
            scrollToSavedPosition(activity)
        }.run()
    }

    /**
     * When the article came with the Intent and sourceType is none of 80, 120 or 130, it posts
     * SelectedNewsTab after 100 ms and finishes. Otherwise it starts SplashActivity with
     * "feed_id", reordering an existing instance to the front, and then finishes.
     */
    fun openFeed(pFeedId: String) {
        if (articleLoaded
            && sourceType != 80
            && sourceType != 120
            && sourceType != 130) {
            SelectedNewsTab(pFeedId).postDelayed(100)
            finish()
        } else {
            ReaderApp.getInstance2().mainHandler.post(
                OpenActivityEvent.ActivityIntentBuilder(SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putString("feed_id", pFeedId)
                    .build()
            )
            finish()
        }
    }

    /**
     * Records the article as not yet loaded (false) before sending the request. The callback id is
     * the id's hash alone, so repeated requests for the same article share an id, and a late reply
     * to an earlier request is accepted too.
     */
    private fun loadArticleFromNetwork(isUseSnack: Boolean) {
        ArticleStateHolder.getInstance().updateArticleState(articleId!!, issuer!!, articleUrl!!, 0, false, parentSource)
        callbackId = articleId.hashCode().toLong()
        ArticleHelper.getInstance().submitWithCallback(
            articleId!!, issuer!!, articleUrl!!, false, CallbackEvent(callbackId, isUseSnack)
        )
    }

    /**
     * A stored theme of 1 uses the dark dialog style and any other value the light one. Yes
     * resubmits the given article and no finishes the activity.
     */
    private fun showReloadDialog(pIdLoading: String, pIssuerLoading: String, pUrlLoading: String) {
        val theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)
        val r = resources
        var themeStyle = R.style.Base_Theme_AppCompat_Light
        if (theme == 1) {
            themeStyle = R.style.Base_AlertDialog_AppCompat
        }

        AlertDialog.Builder(ContextThemeWrapper(this, themeStyle))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(r.getString(R.string.article_not_found))
            .setMessage(r.getString(R.string.one_article_question))
            .setPositiveButton(r.getString(R.string.yes_text)) { _, _ ->
                reloadArticleOnConfirm(pIdLoading, this, pIssuerLoading, pUrlLoading)
            }
            .setNegativeButton(r.getString(R.string.no_text)) { _, _ -> finishOnCancel(this) }
            .show()
    }

    /**
     * The retry action resubmits with isUseSnack true, so each further failure shows another
     * snackbar.
     */
    private fun showLoadFailedSnackbar(pArticleIdLoading: String?, pIssuerLoading: String?, pUrlLoading: String?) {
        val activity = this
        Snackbar.make(recyclerView!!, R.string.fail_loading_article_snackbar_message, Snackbar.LENGTH_SHORT)
            .setAction(R.string.try_again) { view ->
                retryLoadOnSnackbar(pArticleIdLoading, activity, pIssuerLoading, pUrlLoading, view)
            }.show()
    }

    /**
     * Reads the stored theme only while the field is still -1, then pushes the value to the
     * adapter, redraws every row and updates the menu controller.
     */
    private fun setupScheme() {
        if (theme == -1) {
            theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)
        }

        if (adapter != null) {
            adapter!!.setTheme2(theme)
            adapter!!.notifyDataSetChanged()
        }

        layoutHelper?.setTheme(theme)
        updateBarBg()
    }

    private fun updateBarBg() {
    }

    // ###################### EVENTS TO PROCESS
    // called by EventBus
    fun onEventMainThread(pResult: IncomingPopularCommentsResult) {
        if (pResult.articleId != articleId) {
            return
        }
        val isFromToolbar = pResult.isFromToolbar
        var hasComments = false
        if (pResult.comments != null) {
            hasComments = pResult.comments!!.isNotEmpty()
        }

        if (isFromToolbar) {
            if (!pResult.isCommentingOpen) {
                val toast = Toast.makeText(this, resources.getString(R.string.comments_closed_text), Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            else {
                ReaderApp.getInstance2().mainHandler.post(
                    OpenActivityEvent.ActivityIntentBuilder(CommentsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("ArticleId", articleId)
                        .putExtra("Issuer", issuer)
                        .build()
                )
                AnalyticsTracker.getInstance().track(
                    ReaderApp.getInstance2(),
                    "ScreenView",
                    AnalyticsEvent.Builder().setId(articleId!!).setName("Comments").build()
                )
            }
            return
        }

        var pos = RecyclerView.NO_POSITION
        if (pos == RecyclerView.NO_POSITION) {
            val count = adapter!!.items.size
            // Scans from the end, because the comments block sits near the bottom. With 10 items
            // and comments at index 9, the first pass already finds it.
            for (i in count - 1 downTo 0) {
                if (adapter!!.items[i] is CommentsBodyItem) {
                    pos = i
                    break
                }
            }
        }

        if (pos != RecyclerView.NO_POSITION) {
            // Closed commenting with no comments leaves the row untouched.
            if (!pResult.isCommentingOpen && !hasComments) {
                return
            }

            // Only a row currently bound on screen is updated. When the row is off screen there is
            // no holder and the result is dropped.
            val holder = recyclerView!!.findViewHolderForAdapterPosition(pos)
            if (holder != null && holder.javaClass == CommentsViewHolder::class.java) {
                (holder as CommentsViewHolder).showComments(pResult.articleId, pResult.isCommentingOpen, pResult.comments)
            }
        }
    }

    /**
     * Acts only when both the article and its body exist. It takes the article's id as current,
     * logs the view, marks it opened and shows the body.
     */
    fun onEventMainThread(pEvent: FullArticleEvent) {
        if (pEvent.article != null && pEvent.article!!.body != null) {
            articleId = pEvent.article!!.id
            if (!TextUtils.isEmpty(articleId)) {
                val event = AnalyticsEvent.Builder()
                event.setId(articleId!!)
                    .setType(pEvent.article!!.type)
                    .setName("Article")
                AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event.build())
            }
            if (!TextUtils.isEmpty(articleId)) {
                ApiEngineHelper.getInstance().setArticleAsOpened(baseContext, articleId!!)
            }
            adapter!!.setData(pEvent.article!!.body)
            adapter!!.releaseHolders()
            scheduleScrollRestore()
        }
    }

    /**
     * Clears the progress and the in-progress flag, shows any message, and rebuilds the menu so it
     * can reflect the new favourite state.
     */
    fun onEventMainThread(event: FavoriteOperationFinishedEvent) {
        progressView!!.stopAnimation()
        progressView!!.visibility = View.GONE
        favoriteInProgress = false
        if (!TextUtils.isEmpty(event.message)) {
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
        }
        invalidateOptionsMenu()
    }

    // called by EventBus
    fun onEventMainThread(event: LikeDislikeOperationFinishedEvent) {
        progressView!!.stopAnimation()
        progressView!!.visibility = View.GONE
        if (!TextUtils.isEmpty(event.message)) {
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
        }
    }

    // called by EventBus
    fun onEventMainThread(ignored: LikeDislikeOperationStartedEvent?) {
        if (isResumedState()) {
            progressView!!.visibility = View.VISIBLE
            progressView!!.startAnimation()
        }
    }

    /**
     * Ignores every handshake reply except the one for this activity's own stateEvent. Status 2
     * reloads the menu, unlocks the drawer and loads the article; any other status offers the
     * article-not-found dialog.
     */
    fun onEventMainThread(pEvent: BaseStateEvent) {
        if (stateEvent == null) {
            return
        }
        if (stateEvent != pEvent) {
            return
        }
        progressView!!.stopAnimation()
        progressView!!.visibility = View.GONE
        if (stateEvent!!.statusCode == 2) {
            layoutHelper!!.reloadMenuItems()
            layoutHelper!!.unlockDrawer()
            loadArticle()
        } else {
            showArticleNotFoundDialog()
        }
    }

    /**
     * Ignores replies to any request but the current one and always hides progress first. Error
     * 300 stops there. Error 200 or 2 opens the URL in a browser and falls back to the reload
     * dialog. Error 0 shows the cached copy, and any other code offers a snackbar or a dialog
     * according to isUseSnack.
     */
    fun onEventMainThread(pCallbackEvent: CallbackEvent) {
        if (pCallbackEvent.eventId != callbackId) {
            return
        }

        progressView!!.stopAnimation()
        progressView!!.visibility = View.GONE

        if (pCallbackEvent.errorCode == 300) {
            return
        }

        // When the reply carries its own id, issuer and URL, they replace the current ones before
        // any branch below runs.
        if (!TextUtils.isEmpty(pCallbackEvent.articleId)
            && !TextUtils.isEmpty(pCallbackEvent.issuer)
            && !TextUtils.isEmpty(pCallbackEvent.articleUrl)
        ) {
            articleId = pCallbackEvent.articleId
            issuer = pCallbackEvent.issuer
            articleUrl = pCallbackEvent.articleUrl
        }

        if (pCallbackEvent.errorCode == 200
            || pCallbackEvent.errorCode == 2
        ) {
            // open the article in a browser, offer a reload if that fails
            if (!TextUtils.isEmpty(articleId)
                && !TextUtils.isEmpty(issuer)
                && !TextUtils.isEmpty(articleUrl)
            ) {
                if (!ShareHelper.openUrl(this, articleUrl!!)) {
                    showReloadDialog(articleId!!, issuer!!, articleUrl!!)
                }
            }

            return
        }

        // Success here means the article is read back from the local store. A missing copy or an
        // empty body leads to the reload dialog.
        if (pCallbackEvent.errorCode == 0 && !TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(issuer)) {
            val fullOneArticle = ApiEngineHelper.getInstance()
                .getOneArticle(ReaderApp.getInstance2(), issuer!!, articleId!!)
            if (fullOneArticle != null) {
                if (fullOneArticle.body != null && fullOneArticle.body!!.isNotEmpty()) {
                    // Marks the article as loaded (true) in the history, so a later back press can
                    // show it from the cache.
                    ArticleStateHolder.getInstance().updateArticleState(articleId!!, issuer!!, articleUrl!!, 0, true, parentSource)
                    if (!TextUtils.isEmpty(articleId)) {
                        val event = AnalyticsEvent.Builder()
                        event.setType(fullOneArticle.type)
                            .setId(articleId!!)
                            .setName("Article")
                        AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event.build())
                    }
                    if (!TextUtils.isEmpty(fullOneArticle.id)) {
                        ApiEngineHelper.getInstance().setArticleAsOpened(baseContext, fullOneArticle.id)
                    }
                    postAria(fullOneArticle)
                    adapter!!.setData(fullOneArticle.body)
                    adapter!!.releaseHolders()
                    scheduleScrollRestore()
                    invalidateOptionsMenu()
                    if (!TextUtils.isEmpty(articleId)) {
                        ApiEngineHelper.getInstance().setArticleAsOpened(baseContext, articleId!!)
                    }
                } else {
                    showReloadDialog(articleId!!, issuer!!, articleUrl!!)
                }
            } else {
                showReloadDialog(articleId!!, issuer!!, articleUrl!!)
            }
        } else {
            if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(issuer)) {
                if (pCallbackEvent.isUseSnack) {
                    showLoadFailedSnackbar(articleId, issuer, articleUrl)
                } else {
                    showReloadDialog(articleId!!, issuer!!, articleUrl!!)
                }
            }
        }
    }

    /**
     * Ignored unless the screen is resumed. A single dialog is reused: it is bound to the new
     * data, then refreshed when already showing or shown otherwise.
     */
    fun onEventMainThread(pEvent: IncisionDataExpandEvent?) {
        if (!isResumedState()) {
            return
        }
        if (incisionDialog == null) {
            incisionDialog = IncisionBottomSheetDialog(this, R.style.IncisionBottomSheetDialogTheme)
        }
        incisionDialog!!.bind(pEvent)
        if (incisionDialog!!.isShowing) {
            incisionDialog!!.refresh()
        } else {
            incisionDialog!!.show()
        }
    }

    /**
     * Handles replies to the latest tag request only. Codes 200, 2 and 300 just hide progress; any
     * other code opens TagActivity, where tagFeed must be non-null for the !! to pass.
     */
    fun onEventMainThread(pTagCallbackEvent: TagCallbackEvent) {
        if (pTagCallbackEvent.eventId != tagCallbackId) {
            return
        }
        progressView!!.stopAnimation()
        progressView!!.visibility = View.GONE

        when (pTagCallbackEvent.errorCode) {
            200,
            2,
            300 -> {
            }
            else ->
                ReaderApp.getInstance2().mainHandler.post(
                    OpenActivityEvent.ActivityIntentBuilder(TagActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("tagItem", pTagCallbackEvent.tagItem)
                        .putExtra("tagFeed", pTagCallbackEvent.tagFeed!!)
                        .build()
                )
        }
    }

    /**
     * Uses the same text and styles as showReloadDialog, but yes reruns the handshake instead of
     * requesting the article.
     */
    private fun showArticleNotFoundDialog() {
        val swiftReaderTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)
        val r = resources
        var dialogTheme = R.style.Base_Theme_AppCompat_Light
        if (swiftReaderTheme == 1) {
            dialogTheme = R.style.Base_AlertDialog_AppCompat
        }
        AlertDialog.Builder(ContextThemeWrapper(this, dialogTheme))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(r.getString(R.string.article_not_found))
            .setMessage(r.getString(R.string.one_article_question))
            .setPositiveButton(r.getString(R.string.yes_text)) { _, _ -> retryLoadOnConfirm(this@ArticleActivity) }
            .setNegativeButton(r.getString(R.string.no_text)) { _, _ -> finishOnDecline(this@ArticleActivity) }
            .show()
    }

    /**
     * The helpers take the activity as a parameter and read or write its private fields directly.
     */
    companion object {

        private val TAG = ArticleActivity::class.java.simpleName

        /**
         * Resets callbackId from the id's hash, so the reply to this retry passes the handler's
         * filter, then resubmits with a snackbar on failure.
         */
        private fun retryLoadOnSnackbar(
            pArticleIdLoading: String?, activity: ArticleActivity,
            pIssuerLoading: String?, pUrlLoading: String?, view: View
        ) {
            activity.callbackId = pArticleIdLoading.hashCode().toLong()
            ArticleHelper.getInstance().submitWithCallback(
                pArticleIdLoading!!, pIssuerLoading!!, pUrlLoading!!, false, CallbackEvent(activity.callbackId, true)
            )
        }

        /**
         * An empty id does nothing. Otherwise callbackId is reset and the article requested again.
         */
        private fun reloadArticleOnConfirm(
            pIdLoading: String, activity: ArticleActivity,
            pIssuerLoading: String, pUrlLoading: String
        ) {
            if (!TextUtils.isEmpty(pIdLoading)) {
                activity.callbackId = pIdLoading.hashCode().toLong()
                ArticleHelper.getInstance().submitWithCallback(
                    pIdLoading, pIssuerLoading, pUrlLoading, false, CallbackEvent(activity.callbackId)
                )
            }
        }

        private fun finishOnCancel(activity: ArticleActivity) {
            activity.finish()
        }

        private fun openCommentsFromMenu(activity: ArticleActivity) {
            activity.issuer
        }

        /**
         * For sourceType 80, it shows the article from the Intent when its body is non-empty, or
         * else requests it with a snackbar on failure. For other sources, it shows the cached
         * copy, or else records the state and offers the reload dialog.
         */
        private fun loadArticleDelayed(activity: ArticleActivity) {
            if (80 == activity.sourceType) {
                if (activity.article != null && activity.article!!.body != null && activity.article!!.body!!.isNotEmpty()) {
                    ArticleStateHolder.getInstance().updateArticleState(
                        activity.articleId!!,
                        activity.issuer!!,
                        activity.articleUrl!!,
                        0,
                        true,
                        activity.parentSource
                    )
                    if (!TextUtils.isEmpty(activity.articleId)) {
                        val event = AnalyticsEvent.Builder()
                        event.setId(activity.articleId!!)
                            .setType(activity.article!!.type)
                            .setName("Article")
                        AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event.build())
                    }
                    activity.adapter!!.setData(activity.article!!.body)
                    activity.adapter!!.releaseHolders()
                    activity.scheduleScrollRestore()
                } else {
                    ArticleStateHolder.getInstance().updateArticleState(
                        activity.articleId!!, activity.issuer!!, activity.articleUrl!!, 0, false, activity.parentSource
                    )
                    activity.callbackId = activity.articleId.hashCode().toLong()
                    ArticleHelper.getInstance().submitWithCallback(
                        activity.articleId!!, activity.issuer!!, activity.articleUrl!!, false, CallbackEvent(activity.callbackId, true)
                    )
                }

            } else {
                val fullOneArticle = ApiEngineHelper.getInstance()
                    .getOneArticle(ReaderApp.getInstance2(), activity.issuer!!, activity.articleId!!)
                if (fullOneArticle != null && fullOneArticle.body != null
                    && fullOneArticle.body!!.isNotEmpty()
                ) {
                    ArticleStateHolder.getInstance().updateArticleState(
                        activity.articleId!!,
                        activity.issuer!!,
                        activity.articleUrl!!,
                        0,
                        true,
                        activity.parentSource
                    )
                    if (!TextUtils.isEmpty(activity.articleId)) {
                        val event = AnalyticsEvent.Builder()
                        event.setId(activity.articleId!!)
                            .setType(fullOneArticle.type)
                            .setName("Article")
                        AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event.build())
                    }
                    activity.postAria(fullOneArticle)
                    activity.adapter!!.setData(fullOneArticle.body)
                    activity.adapter!!.releaseHolders()
                    activity.scheduleScrollRestore()
                    activity.invalidateOptionsMenu()
                } else {
                    ArticleStateHolder.getInstance().updateArticleState(
                        activity.articleId!!, activity.issuer!!, activity.articleUrl!!, 0, true, activity.parentSource
                    )
                    activity.showReloadDialog(activity.articleId!!, activity.issuer!!, activity.articleUrl!!)
                }
            }
        }

        /**
         * Reuses the existing stateEvent when there is one, so the BaseStateEvent handler's
         * equality check still matches this new task's reply.
         */
        private fun retryLoadOnConfirm(activity: ArticleActivity) {
            activity.progressView!!.visibility = View.VISIBLE
            activity.progressView!!.startAnimation()
            if (activity.stateEvent == null) {
                activity.stateEvent = BaseStateEvent()
            }
            HandshakeLoadTask(activity.stateEvent).executeOnThreadCustomExecutor(HandshakeLoadTask::class.java.simpleName, null)
        }

        private fun finishOnDecline(activity: ArticleActivity) {
            activity.finish()
        }

        /**
         * The saved position is used only once. For example, a saved 7 scrolls to row 7 and is
         * reset, so the next data load scrolls to row 0.
         */
        private fun scrollToSavedPosition(activity: ArticleActivity) {
            if (activity.scrollPosition != RecyclerView.NO_POSITION) {
                activity.recyclerView?.scrollToPosition(activity.scrollPosition)
                activity.scrollPosition = RecyclerView.NO_POSITION
            }
            else {
                activity.recyclerView?.scrollToPosition(0)
            }
        }
    }
}
