/*
 * Shows one article as a vertical list of body items and loads it through ArticleHelper, taking
 * the results from greenrobot EventBus handlers that run on the main thread. onViewCreated reads
 * the fragment arguments, registers on the bus and builds the adapter. It then loads at once if
 * FeedRepository already has a handshake; otherwise it starts HandshakeLoadTask and waits for the
 * matching BaseStateEvent. Each article request carries a CallbackEvent id stored in mCallbackId,
 * and the CallbackEvent handler ignores replies with any other id. Linked articles and tags reuse
 * this fragment: selected() swaps the current article and advances mArticleState, and selectTag()
 * opens BestTagActivity once its own TagCallbackEvent arrives.
 */
package ru.belrolia.reader5.fragment

import androidx.fragment.app.Fragment
import africa.sputniknews.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ActivityEventListener
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.AriaSendThread
import com.ArticleActivityCallback
import com.ArticleHelper
import com.ArticleLoader
import com.ArticleSelectionListener
import com.ArticleStateHolder
import de.greenrobot.event.EventBus
import com.HandshakeLoadTask
import com.FeedRepository
import com.google.android.material.snackbar.Snackbar
import ru.belrolia.radioSp21.views.ProgressViewBest
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.IBodyItem
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.event.BaseStateEvent
import ru.belrolia.reader4.event.CallbackEvent
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent
import ru.belrolia.reader4.event.FullArticleEvent
import ru.belrolia.reader4.event.TagCallbackEvent
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent
import ru.belrolia.reader4.event.settings.DoResetStyle
import ru.belrolia.reader5.activity.BestTagActivity
import ru.belrolia.reader5.adapter.ArticleAdapter
import ru.belrolia.reader5.dialog.IncisionExpandedBottomSheetDialog
import ru.belrolia.reader5.ui.view.TryToReloadView
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.reader5.util.ScreenDeepViewListener
import ru.belrolia.reader5.util.TagItemExtention
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity

/**
 * Acts as the article selection and activity event listener, so linked-article taps, tag taps and
 * callback-id changes all land here and change the shared article fields and request ids.
 */
class FragmentOneArticle : Fragment(), ArticleSelectionListener, ActivityEventListener {

    /**
     * Identity of the article on screen, first read from the arguments and later replaced by
     * selected() and by non-empty fields of a matching CallbackEvent; most load paths unwrap these
     * with !!, so they must be set before any request is sent.
     */
    var ArticleId: String? = null
    var ArticleIssuer: String? = null
    var ArticleUrl: String? = null
    var ArticleTitle: String? = null
    var lockFirstTime = true
    /**
     * Comes from the "isArticleLoaded" argument; when true, loadOnCreate hands mIncomingArticle to
     * ArticleLoader instead of sending a fresh request.
     */
    private var mIsLoaded = false
    private var mIsFavOpsGoOn = false
    private var mActivityCreatedFrom = 0 // 0 - default, 80 - opened from widget, 120 - parent source 60
    private var mArticleState = 0 // advanced to its paired state in selected()
    private var mIncisionExpandedBottomSheetDialog: IncisionExpandedBottomSheetDialog? = null
    private var articleBestList: RecyclerView? = null
    private var loadingProgressView: ProgressViewBest? = null
    private var mListAdapter: ArticleAdapter? = null
    /**
     * Id of the only article request whose CallbackEvent is accepted; each new submission
     * overwrites it, so replies to older requests are dropped.
     */
    private var mCallbackId: Long = 0
    /**
     * Event object given to HandshakeLoadTask; only a BaseStateEvent equal to it is handled, and
     * it stays null until a handshake load starts.
     */
    private var mFinishedLoadingHsEvent: BaseStateEvent? = null
    /**
     * Id of the pending tag request, matched against TagCallbackEvent ids.
     */
    private var mTagCallbackId: Long = 0
    private var mArticleActivityCallback: ArticleActivityCallback? =
        null
    /**
     * Article passed in the arguments under "fullOneArticle"; used only by the ArticleLoader path
     * in loadOnCreate.
     */
    private var mIncomingArticle: ArticleFull? = null
    private var reloadArticleLayout: TryToReloadView? = null

    /**
     * Builds the callback only once, so every later ArticleLoader reuses the same object, and that
     * object reads the fragment's current fields each time it is called.
     */
    private fun createArticleActivityCallbackIfNeed() {
        if (mArticleActivityCallback != null) return

        mArticleActivityCallback = object : ArticleActivityCallback {
            override fun onGetActivityCreatedFrom(): Int {
                return mActivityCreatedFrom
            }

            // Called with the body items for the list: it tracks a ScreenView when an id exists,
            // hides the progress 200 ms later, fills the adapter and refreshes the favorite state.
            override fun onSetAdapterData(pDataList: ArrayList<IBodyItem?>, articleType: String) {

                //Send event for analytics
                if (!TextUtils.isEmpty(ArticleId)) {
                    val analEvent = AnalyticsEvent.Builder()
                    analEvent.setId(ArticleId!!)
                    analEvent.setCategory("Article")
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView", analEvent.build())
                }
                // The hide runs later on the main handler, so the null check happens when the
                // runnable runs, not when it is posted.
                val handler = ReaderApp.getInstance().mainHandler
                handler.postDelayed(Runnable {
                    if (loadingProgressView != null) {
                        loadingProgressView!!.hideProgress()
                    }
                }, 200)
                // The adapter is null after onDestroyView, so data that arrives after the view is
                // gone is dropped without error.
                if (mListAdapter != null) {
                    mListAdapter!!.setScreenDeepEventListener(ScreenDeepViewListener(ArticleId))
                    mListAdapter!!.setArticleType(articleType)
                    mListAdapter!!.setData(pDataList)
                }
                refreshFavoriteStatus()
            }

            override fun onSetCallbackId(pCallbackId: Long) {
                mCallbackId = pCallbackId
            }

            override fun onShowReloadDialog(pIdLoading: String, pIssuerLoading: String, pUrlLoading: String) {
                showReloadDialog(pIdLoading, pIssuerLoading, pUrlLoading)
            }
        }
    }

    /**
     * Can be called more than once: the safe call skips a missing dialog, and the field is cleared
     * so the next call does nothing.
     */
    private fun dismissIncisionDlg() {
        mIncisionExpandedBottomSheetDialog?.dismiss()
        mIncisionExpandedBottomSheetDialog = null
    }

    /**
     * Runs only with a non-empty id and issuer, and ArticleUrl must also be non-null because both
     * branches unwrap it. An article marked as loaded goes to ArticleLoader; otherwise a normal
     * request is sent with the snack flag set.
     */
    private fun loadOnCreate() {
        if (!TextUtils.isEmpty(ArticleId) && !TextUtils.isEmpty(ArticleIssuer)) {
            if (mIsLoaded) {
                createArticleActivityCallbackIfNeed()
                // already loaded before: hand the incoming article to the loader
                val articleLoader = ArticleLoader(
                    mIncomingArticle, ArticleId!!, ArticleIssuer!!, ArticleUrl!!, mArticleState, mArticleActivityCallback
                )
                // ArticleLoader is posted as a Runnable, so it runs on the main thread one second
                // later, with the id, state and callback captured now.
                ReaderApp.getInstance().mainHandler.postDelayed(articleLoader, 1000)
            } else {
                showOneArticle(true)
            }
        }
    }

    /**
     * The event gets an id only when ArticleId is non-null; otherwise it is tracked without one.
     */
    private fun onOpenFromWidgetAnalEvent() {
        //Send event for analytics
        val analEvent = AnalyticsEvent.Builder()
        if (ArticleId != null) {
            analEvent.setId(ArticleId!!)
        }
        AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "WidgetArticleOpen", analEvent.build())
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateView(
        pInflater: LayoutInflater,
        pContainer: ViewGroup?,
        pSavedInstanceState: Bundle?
    ): View? {
        super.onCreateView(pInflater, pContainer, pSavedInstanceState)
        val rootFragmentView = pInflater.inflate(R.layout.fragment_article_best, pContainer, false)
        return rootFragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so the bus handlers work
     * only while a view exists. The adapter is closed and nulled, which the callback in
     * onSetAdapterData relies on.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (mListAdapter != null) {
            mListAdapter!!.close()
        }
        mListAdapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun onEventMainThread(pEventMess: DoResetStyle) {
    }

    /**
     * Calls ApiEngineHelper's commit methods each time the fragment pauses, before the superclass
     * pause.
     */
    override fun onPause() {
        ApiEngineHelper.getInstance().commitDutyValues()
        ApiEngineHelper.getInstance().commitOpenedArticle(ReaderApp.getInstance())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setupScheme()
    }

    override fun onSaveInstanceState(pOutState: Bundle) {
        super.onSaveInstanceState(pOutState)
    }

    /**
     * Dismisses the incision dialog each time the fragment stops, so it does not stay open in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        dismissIncisionDlg()
    }

    /**
     * The order matters: views are found, the arguments are read, the bus and adapter are set up,
     * and only then is the load started, because the load results need the registered handlers and
     * the adapter.
     */
    override fun onViewCreated(pView: View, pSavedInstanceState: Bundle?) {
        super.onViewCreated(pView, pSavedInstanceState)
        loadingProgressView = pView.findViewById(R.id.loadingProgressView)
        articleBestList = pView.findViewById(R.id.articleBestList)
        reloadArticleLayout = pView.findViewById(R.id.reloadArticleLayout)
        if (loadingProgressView != null) {
            loadingProgressView!!.showProgress()
        }
        // Without arguments the id fields stay null, and loadOnCreate does nothing because of its
        // emptiness check.
        val bundle = arguments
        if (bundle != null) {
            ArticleId = bundle.getString("ArticleId")
            ArticleIssuer = bundle.getString("Issuer")
            ArticleUrl = bundle.getString("Url")
            mIsLoaded = bundle.getBoolean("isArticleLoaded", false)
            ArticleTitle = bundle.getString("Title")
            // The widget flag wins over the parent source: if both are set, the source and state
            // are 80, not 120.
            if (bundle.getBoolean("isFromWidget", false)) {
                onOpenFromWidgetAnalEvent()
                mActivityCreatedFrom = 80
                mArticleState = 80
            } else if (bundle.getInt("article_parent_source", 0) == 60) {
                mActivityCreatedFrom = 120
                mArticleState = 120
            } else {
                mActivityCreatedFrom = 0
                mArticleState = 0
            }
            // Reads the serialized article when opened from a widget as already loaded, or from
            // parent source 60; the argument must then hold an ArticleFull, because a missing
            // value makes the cast throw.
            if (80 == mActivityCreatedFrom && mIsLoaded ||
                bundle.getInt("article_parent_source", 0) == 60) {
                mIncomingArticle = bundle.getSerializable("fullOneArticle") as ArticleFull
            }
        }
        // The check keeps a re-created view from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val currentContext = context
        articleBestList!!.layoutManager = LinearLayoutManager(currentContext, LinearLayoutManager.VERTICAL, false)
        articleBestList!!.setHasFixedSize(true)
        articleBestList!!.recycledViewPool.setMaxRecycledViews(230, 0) // no recycling for view type 230

        // A new adapter is made for each view, since onDestroyView closes and drops the old one.
        mListAdapter = ArticleAdapter(this, ArticleUrl)
        articleBestList!!.adapter = mListAdapter

        articleBestList!!.isNestedScrollingEnabled = true
        articleBestList!!.setWillNotDraw(false)

        // Article requests wait for the handshake; without one, the BaseStateEvent handler
        // continues the load later through loadOnCreate.
        if (FeedRepository.hasHandshake()) {
            loadOnCreate()
        } else {
            // no handshake yet: show progress and wait for it
            loadingProgressView?.showProgress()

            // A new event object is made here, so only the result of this handshake task matches
            // the check in the BaseStateEvent handler.
            mFinishedLoadingHsEvent = BaseStateEvent()
            HandshakeLoadTask(mFinishedLoadingHsEvent!!)
                .executeOnThreadCustomExecutor(HandshakeLoadTask::class.java.simpleName, null)
        }
        // Runs even before any data arrives; the adapter callbacks and the event handlers call it
        // again once data is set.
        refreshFavoriteStatus()
    }

    /**
     * Does something only when the host activity is Sp21ArticlesActivity; under any other host it
     * does nothing.
     */
    fun refreshFavoriteStatus() {
        if(activity is Sp21ArticlesActivity) {
            (activity as Sp21ArticlesActivity).refreshFavorite()
        }
    }

    /**
     * Records the article in ArticleStateHolder with the false flag and the current mArticleState,
     * then sends the request. pUseSnack travels in the CallbackEvent and decides between a snack
     * and the reload layout if the request fails.
     */
    private fun showOneArticle(pUseSnack: Boolean) {
        ArticleStateHolder.getInstance().updateArticleState(
            ArticleId!!,
            ArticleIssuer!!,
            ArticleUrl!!,
            0,
            false,
            mArticleState
        )
        // The id comes only from the article id, so a request for the same article always gets the
        // same value, and a reply to an earlier request for it also matches.
        mCallbackId = ArticleId!!.hashCode().toLong()
        ArticleHelper.getInstance()
            .submitWithCallback(ArticleId!!, ArticleIssuer!!, ArticleUrl!!, false,
                CallbackEvent(mCallbackId, pUseSnack))
    }

    /**
     * Shows the retry layout in place of the progress. The retry click resends the request for the
     * current ArticleId, ArticleIssuer and ArticleUrl fields, with a CallbackEvent built without
     * the snack flag.
     */
    private fun showReloadDialog(
        pIdLoading: String,
        pIssuerLoading: String,
        pUrlLoading: String
    ) {
        if (reloadArticleLayout != null) {
            reloadArticleLayout!!.visibility = View.VISIBLE
        }
        if (loadingProgressView != null) {
            loadingProgressView!!.hideProgress()
        }
        val clickListener = View.OnClickListener {
            if (reloadArticleLayout != null) {
                reloadArticleLayout!!.visibility = View.GONE
            }
            if (loadingProgressView != null) {
                loadingProgressView!!.showProgress()
            }

            if (!TextUtils.isEmpty(ArticleId)) {
                // Gets a new id from the current article, so a reply to a request made before a
                // linked article was selected is ignored.
                mCallbackId = ArticleId?.hashCode()?.toLong() ?: 0
                ArticleHelper.getInstance()
                    .submitWithCallback(ArticleId!!, ArticleIssuer!!, ArticleUrl!!, false,
                        CallbackEvent(mCallbackId))
            }
        }
        // Both the retry button and the whole layout run the same listener.
        reloadArticleLayout?.apply {
            setTryReloadClickListener(clickListener)
            setOnClickListener(clickListener)
        }
    }

    /**
     * Like showReloadDialog, but the retry runs the handshake again. It reuses the existing event
     * object when there is one, so the BaseStateEvent handler still matches the new result.
     */
    private fun showReloadHsDialog() {
        if (reloadArticleLayout != null) {
            reloadArticleLayout!!.visibility = View.VISIBLE
        }
        if (loadingProgressView != null) {
            loadingProgressView!!.hideProgress()
        }
        val clickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (reloadArticleLayout != null) {
                    reloadArticleLayout!!.visibility = View.GONE
                }
                if (loadingProgressView != null) {
                    loadingProgressView!!.showProgress()
                }

                if (mFinishedLoadingHsEvent == null) {
                    mFinishedLoadingHsEvent = BaseStateEvent()
                }

                HandshakeLoadTask(mFinishedLoadingHsEvent!!)
                    .executeOnThreadCustomExecutor(HandshakeLoadTask::class.java.simpleName, null)
            }
        }
        reloadArticleLayout?.apply {
            setTryReloadClickListener(clickListener)
            setOnClickListener(clickListener)
        }
    }


    /**
     * Shows a short snack whose action resends the request with the snack flag set, so a repeated
     * failure shows another snack instead of the layout; the id, issuer and url it resends are the
     * ones captured when it was shown.
     */
    private fun showReloadSnack(pId: String?, pIssuer: String?, pUrl: String?) {
        val snack = Snackbar.make(articleBestList!!, R.string.fail_loading_article_snackbar_message, Snackbar.LENGTH_SHORT)
            .setAction(R.string.try_again) {
                mCallbackId = pId!!.hashCode().toLong()
                ArticleHelper.getInstance()
                    .submitWithCallback(pId, pIssuer!!, pUrl!!, false,
                        CallbackEvent(mCallbackId, true))
            }
        snack.show()
    }

    /**
     * Each tap gets a new id from the tag hash plus the current time, so a reply to an earlier tap
     * is ignored. For example, hash 5 at time 1000 gives 1005. An aria model, when there is one,
     * is sent on its own thread.
     */
    override fun selectTag(pTagItem: TagItem) {
        mTagCallbackId = pTagItem.hashCode() + System.currentTimeMillis()

        if (loadingProgressView != null) {
            loadingProgressView!!.showProgress()
        }

        val ariaModel = TagItemExtention.getAriaModel(pTagItem)
        if(null != ariaModel) {
            AriaSendThread(ariaModel).start()
        }

        ArticleHelper.getInstance().handleTagEvent(TagCallbackEvent(mTagCallbackId, pTagItem))
    }

    /**
     * A link is followed only if its id, issuer and url are all non-empty; the fragment then shows
     * that article in place, under a time-based callback id, so each tap differs.
     */
    override fun selected(pData: LinkedArticleItem) {
        if (!TextUtils.isEmpty(pData.linkedArticleId) &&
            !TextUtils.isEmpty(pData.linkedArticleIssuer) &&
            !TextUtils.isEmpty(pData.url)
        ) {
            ArticleId = pData.linkedArticleId
            ArticleIssuer = pData.linkedArticleIssuer
            ArticleUrl = pData.url
            mCallbackId = pData.linkedArticleId!!.hashCode() + System.currentTimeMillis()
            //set mArticleState
            mArticleState =
                if (60 == mArticleState || 70 == mArticleState) {
                    70
                } else if (20 == mArticleState || 30 == mArticleState) {
                    30
                } else if (40 == mArticleState || 50 == mArticleState) {
                    50
                } else if (120 == mArticleState || 130 == mArticleState) {
                    130
                } else if (80 == mArticleState || 90 == mArticleState) {
                    90
                } else if (100 == mArticleState || 110 == mArticleState) {
                    110
                } else {
                    0
                }
            if (loadingProgressView != null) {
                loadingProgressView!!.showProgress()
            }
            ArticleHelper.getInstance()
                .submitWithCallback(ArticleId!!, ArticleIssuer!!, ArticleUrl!!, false,
                    CallbackEvent(mCallbackId, true))
        }
    }

    /**
     * Lets the caller choose which request's CallbackEvent this fragment accepts.
     */
    override fun setCallbackId(callbackId: Long) {
        mCallbackId = callbackId
    }

    /**
     * Unlike CallbackEvent, this event is not filtered by id: any full article with a body
     * replaces the list. The adapter is not null here because the handler is registered only while
     * the view exists.
     */
    fun onEventMainThread(pFullArticleEvent: FullArticleEvent) {
        if (pFullArticleEvent.getArticle() != null) {
            if (pFullArticleEvent.getArticle()!!.getBody() != null) {
                //Send event for analytics
                if (!TextUtils.isEmpty(ArticleId)) {
                    val analEvent = AnalyticsEvent.Builder()
                    analEvent.setId(ArticleId!!)
                    analEvent.setType(pFullArticleEvent.getArticle()!!.getType())
                    analEvent.setCategory("Article")
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView", analEvent.build())
                }
                mListAdapter!!.setScreenDeepEventListener(ScreenDeepViewListener(ArticleId))
                val data = pFullArticleEvent.getArticle()!!.getBody()!!
                mListAdapter!!.setData(data)
                refreshFavoriteStatus()
            }
        }
    }

    /**
     * Ends the busy state of a favorite action and shows its message, if there is one, as a toast;
     * the context must be an AppCompatActivity for the cast to succeed.
     */
    fun onEventMainThread(pEventMess: FavoriteOperationFinishedEvent) {
        if (loadingProgressView != null) {
            loadingProgressView!!.hideProgress()
        }
        mIsFavOpsGoOn = false
        if (!TextUtils.isEmpty(pEventMess.getMessage())) {
            Toast.makeText(context as AppCompatActivity, pEventMess.getMessage(), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same as the favorite handler, for like and dislike results, without the busy flag.
     */
    fun onEventMainThread(pEventMess: LikeDislikeOperationFinishedEvent) {
        if (loadingProgressView != null) {
            loadingProgressView!!.hideProgress()
        }
        if (!TextUtils.isEmpty(pEventMess.getMessage())) {
            Toast.makeText(context as AppCompatActivity, pEventMess.getMessage(), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Shows the progress only while the fragment is resumed, so a fragment in the background does
     * not start its spinner.
     */
    fun onEventMainThread(pEventMess: LikeDislikeOperationStartedEvent) {
        if (isResumed) {
            if (loadingProgressView != null) {
                loadingProgressView!!.showProgress()
            }
        }
    }

    /**
     * Handles only the result of the handshake this fragment started. Status 2 continues the
     * normal load; any other status shows the handshake retry layout.
     */
    fun onEventMainThread(pEventHS: BaseStateEvent) {
        if (mFinishedLoadingHsEvent == null) {
            return
        }
        if (mFinishedLoadingHsEvent != pEventHS) {
            return
        }

        if (loadingProgressView != null) {
            loadingProgressView!!.hideProgress()
        }

        if (mFinishedLoadingHsEvent!!.getStatusCode() == 2) {
            loadOnCreate()
        } else {
            showReloadHsDialog()
        }
    }

    /**
     * Drops replies to any other request, then branches on the error code. 300 shows the retry
     * layout. 200 or 2 opens ArticleUrl in a browser and shows the layout if that fails. 0 shows
     * the article from ApiEngineHelper. Any other code shows a snack or the layout, depending on
     * the event's snack flag.
     */
    fun onEventMainThread(pCallbackEvent: CallbackEvent) {
        if (pCallbackEvent.getEventId() != mCallbackId) {
            return
        }
        if (loadingProgressView != null) {
            loadingProgressView!!.hideProgress()
        }
        // The reply's article replaces the current one only if all three values are non-empty; a
        // reply with an empty url, for example, keeps the previous fields.
        if (!TextUtils.isEmpty(pCallbackEvent.articleId) &&
            !TextUtils.isEmpty(pCallbackEvent.issuer) &&
            !TextUtils.isEmpty(pCallbackEvent.articleUrl)) {
            ArticleId = pCallbackEvent.articleId
            ArticleIssuer = pCallbackEvent.issuer
            ArticleUrl = pCallbackEvent.articleUrl
        }
        if (pCallbackEvent.getErrorCode() == 300) {
            showReloadDialog(ArticleId!!, ArticleIssuer!!, ArticleUrl!!)
            return
        } else if (pCallbackEvent.getErrorCode() == 200 ||
            pCallbackEvent.getErrorCode() == 2) {
            if (!TextUtils.isEmpty(ArticleId) &&
                !TextUtils.isEmpty(ArticleIssuer) &&
                !TextUtils.isEmpty(ArticleUrl)) {
                if (!IntentHelper.INSTANCE.startBrowserIntent(context as AppCompatActivity, ArticleUrl!!)) {
                    showReloadDialog(ArticleId!!, ArticleIssuer!!, ArticleUrl!!)
                }
            }
            return
        } else if (pCallbackEvent.getErrorCode() == 0 &&
            !TextUtils.isEmpty(ArticleId) && !TextUtils.isEmpty(ArticleIssuer)) {
            // Reads the article from ApiEngineHelper; a missing article, body or empty body falls
            // through to the retry layout below.
            val article = ApiEngineHelper.getInstance().getOneArticle(ReaderApp.getInstance(), ArticleIssuer!!, ArticleId!!)
            if (article != null && article.getBody() != null && !article.getBody()!!
                    .isEmpty()) {
                // Records the article with the true flag, unlike the false flag used when the
                // request is sent in showOneArticle.
                ArticleStateHolder.getInstance().updateArticleState(
                    ArticleId!!,
                    ArticleIssuer!!,
                    ArticleUrl!!,
                    0,
                    true,
                    mArticleState
                )
                //Send event for analytics
                if (!TextUtils.isEmpty(ArticleId)) {
                    val analEvent = AnalyticsEvent.Builder()
                    analEvent.setType(article.getType())
                    analEvent.setId(ArticleId!!)
                    analEvent.setCategory("Article")
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView", analEvent.build())
                }
                val modalInfo = article.getAriaModel()
                if (modalInfo != null) {
                    AriaSendThread(modalInfo).start()
                }
                mListAdapter!!.setScreenDeepEventListener(ScreenDeepViewListener(ArticleId))
                mListAdapter!!.setData(article.getBody()!!)
                // Returns to the top, because the list may have been scrolled through the article
                // shown before a link was followed.
                articleBestList!!.scrollToPosition(0)
                if (!TextUtils.isEmpty(ArticleId)) {
                    // Marks the article as opened only after its body has been put on screen.
                    ApiEngineHelper.getInstance().setArticleAsOpened(requireContext(), ArticleId!!)
                }
                return
            }
            showReloadDialog(ArticleId!!, ArticleIssuer!!, ArticleUrl!!)
            return
        } else {
            if (!TextUtils.isEmpty(ArticleId) && !TextUtils.isEmpty(ArticleIssuer)) {
                if (pCallbackEvent.isUseSnack()) {
                    showReloadSnack(ArticleId, ArticleIssuer, ArticleUrl)
                } else {
                    showReloadDialog(ArticleId!!, ArticleIssuer!!, ArticleUrl!!)
                }
            }
        }
    }

    /**
     * Handles only the reply to the latest tag tap. For codes 200, 2 and 300 it only hides the
     * progress; any other code opens BestTagActivity with the tag item and feed.
     */
    fun onEventMainThread(pTagCallbackEvent: TagCallbackEvent) {
        if (pTagCallbackEvent.getEventId() != mTagCallbackId) {
            return
        }
        if (loadingProgressView != null) {
            loadingProgressView!!.hideProgress()
        }

        if (pTagCallbackEvent.getErrorCode() != 200 &&
            pTagCallbackEvent.getErrorCode() != 2 &&
            pTagCallbackEvent.getErrorCode() != 300) {

            val intent = Intent(activity, BestTagActivity::class.java)
            intent.putExtra("tagItem", pTagCallbackEvent.getTagItem())
                .putExtra("tagFeed", pTagCallbackEvent.getTagFeed())
            startActivity(intent)
        }
    }


    private fun setupScheme() {
    }

    companion object {
        private val TAG: String = FragmentOneArticle::class.java.simpleName
    }
}
