/*
 * Custom RelativeLayout that inflates a navigation panel and routes its back, share, like and
 * comment buttons through a single click listener, alongside an overlay of reaction choices. The
 * nullable `state` supplies button visibility and the article data sent when comment or share is
 * pressed; `refreshState` applies it and rebinds the reactions view. The panel subscribes to the
 * default EventBus while attached to a window. Incoming reaction results replace the bound item
 * only for the same article. `init` runs from every constructor and fills the view fields that
 * later methods dereference with `!!`, so nothing else works before it.
 */
package ru.belrolia.reader5.ui.view

import africa.sputniknews.R
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.AnalyticsTracker
import de.greenrobot.event.EventBus
import com.OpenActivityEvent
import com.ReactionLikeTask
import com.ReactionsFactory
import com.ScreenViewEvent
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.event.IncomeReactionsResult
import ru.belrolia.reader4.ui.view.ReactionsView
import ru.belrolia.reader5.activity.CommentsActivityBest
import ru.belrolia.reader5.data.ArticleNavPanelState
import ru.belrolia.reader5.interfaces.IArticlesActivityRunner
import ru.belrolia.reader5.listener.CaptionChangedImpl
import ru.belrolia.reader5.listener.ReactionsViewOnTouchListenerImpl
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.riadata.settings.di.modules.setChatComplainIds

/**
 * Panel with "Back, share, like, comment" buttons. Content and visibility of individual
 * components are managed via [state].
 */
class ArticleNavPanel : RelativeLayout {
    
    private var backButton: AppCompatImageView? = null
    private var shareButton: AppCompatImageView? = null
    private var likeButton: AppCompatImageView? = null
    private var commentButton: AppCompatImageView? = null
    private var state: ArticleNavPanelState? = null
    private var reactionsView: ReactionsView? = null
    private var reactionTextLike: ImageView? = null
    private var reactionTextDislike: ImageView? = null
    private var reactionTextAngry: ImageView? = null
    private var reactionTextSad: ImageView? = null
    private var reactionTextAmazing: ImageView? = null
    private var reactionTextSmile: ImageView? = null
    private var reactionsViewBg: ImageView? = null
    private var interceptClickView: View? = null
    

    /**
     * One listener serves all four buttons and dispatches by view id. Clicks are dropped while
     * `state` is null, so no button does anything until `setState` is called, even like, which
     * never reads `state`.
     */
    private val buttonOnClickListener = object : OnClickListener {
        override fun onClick(view: View?) {
            if ((view == null) || (state == null)) {
                return
            }
        
            when (view.getId()) {
                R.id.nav_panel_back_button -> back()
                R.id.nav_panel_comment_button -> comment()
                R.id.nav_panel_like_button -> like()
                R.id.nav_panel_share_button -> share()
            }
        }
    }

    fun getState(): ArticleNavPanelState? {
        return state
    }

    /**
     * Only stores the value; visibilities and the reactions binding change only when
     * `refreshState` is called afterwards.
     */
    fun setState(state: ArticleNavPanelState?) {
        this.state = state
    }

    /**
     * Each of the four constructors calls `init` after `super`, so the child views exist as soon
     * as construction ends.
     */
    constructor(context: Context) : super(context) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.init(context)
    }

    private fun back() {
        if (getContext() is ContextThemeWrapper) {
            val context = (getContext() as ContextThemeWrapper).baseContext
            if (context is IArticlesActivityRunner) {
                // Do nothing
            }
        }
    }

    /**
     * Both `issuerId` and `articleId` must be non-empty, or nothing happens, including the
     * analytics event. `title` is passed through even if null.
     */
    private fun comment() {
        if (TextUtils.isEmpty(this.state?.issuerId) || TextUtils.isEmpty(this.state?.articleId)) {
            return
        }
    
        setChatComplainIds(null, "")
    
        AnalyticsTracker.getInstance().trackEvent(
            ReaderApp.getInstance(), "ArticleScreen",
            ScreenViewEvent.Builder()
                .putExtraParam("ChatIcon", "Pressed")
                .build()
        )
    
        // The built activity event is posted to the app's main handler rather than run inline. The
        // intent carries NEW_TASK and CLEAR_TOP flags.
        ReaderApp.getInstance().mainHandler.post(
            OpenActivityEvent.ActivityIntentBuilder(CommentsActivityBest::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("ArticleId", this.state?.articleId)
                .putExtra("Issuer", this.state?.issuerId)
                .putExtra("Title", this.state?.title)
                .build()
        )
    }

    /**
     * Throws if the reactions view has no bound item. `init` binds one, so this holds once
     * construction has finished. The task is started before the overlay is shown.
     */
    private fun like() {
        ReactionLikeTask(reactionsView!!.boundItem!!).start()
        showReaction()
    }

    private fun share() {
        // A URL and a title are both required. This non-empty check is what makes the two `!!` in
        // the share call hold.
        if (TextUtils.isEmpty(this.state?.articleUrl) || TextUtils.isEmpty(this.state?.title)) {
            return
        }
    
        val articleId = this.state?.articleId
        // articleId is not checked above; a null or empty id only skips the analytics event.
        if (!articleId.isNullOrEmpty()) {
            AnalyticsTracker.getInstance().trackEvent(
                ReaderApp.getInstance(), "ArticleScreen",
                ScreenViewEvent.Builder()
                    .putExtraParam("ArticleShared", articleId)
                    .build()
            )
        }
    
        IntentHelper.INSTANCE.startShareIntentWithoutActivity(getContext(), this.state?.title!!, this.state?.articleUrl!!)
    }

    /**
     * True only for VISIBLE. The GONE set by `hideReactions` and an INVISIBLE state both report
     * false.
     */
    fun areReactionsShown(): Boolean {
        return reactionsView!!.getVisibility() == VISIBLE
    }

    /**
     * Compares the four buttons, `state` and the click listener. Each panel creates its own
     * listener object, which uses identity equality, so two distinct panels never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this.javaClass != other.javaClass) {
            return false
        }
        val that = other as ArticleNavPanel
        if (this.backButton != that.backButton) {
            return false
        }
        if (this.shareButton != that.shareButton) {
            return false
        }
        if (this.likeButton != that.likeButton) {
            return false
        }
        if (this.commentButton != that.commentButton) {
            return false
        }
        if (this.state != that.state) {
            return false
        }
        if (this.buttonOnClickListener != that.buttonOnClickListener) {
            return false
        }
        return true
    }

    /**
     * Uses the same fields as `equals`. Kotlin's `hashCode` on a nullable receiver yields 0 for
     * null, so unset buttons do not throw.
     */
    override fun hashCode(): Int {
        var result = this.backButton.hashCode()
        result = 31 * result + this.shareButton.hashCode()
        result = 31 * result + this.likeButton.hashCode()
        result = 31 * result + this.commentButton.hashCode()
        result = 31 * result + (this.state?.hashCode() ?: 0)
        result = 31 * result + this.buttonOnClickListener.hashCode()
        return result
    }

    /**
     * The reactions view and its background become GONE, while the optional click interceptor only
     * becomes INVISIBLE.
     */
    fun hideReactions() {
        reactionsView!!.setVisibility(View.GONE)
        reactionsViewBg!!.setVisibility(View.GONE)
        if (interceptClickView != null) {
            interceptClickView!!.setVisibility(INVISIBLE)
        }
    }

    fun init(context: Context) {
        // Inflates with attachToRoot true, so the layout's views become children of this panel and
        // `findViewById` below searches them.
        LayoutInflater.from(context).inflate(R.layout.article_nav_panel_view, this, true)
        backButton = findViewById<View>(R.id.nav_panel_back_button) as AppCompatImageView
        backButton!!.setOnClickListener(buttonOnClickListener)
        shareButton = findViewById<View>(R.id.nav_panel_share_button) as AppCompatImageView
        shareButton!!.setOnClickListener(buttonOnClickListener)
        likeButton = findViewById<View>(R.id.nav_panel_like_button) as AppCompatImageView
        likeButton!!.setOnClickListener(buttonOnClickListener)
        commentButton = findViewById<View>(R.id.nav_panel_comment_button) as AppCompatImageView
        commentButton!!.setOnClickListener(buttonOnClickListener)
        reactionsView = findViewById<View>(R.id.nav_panel_reactions_view) as ReactionsView
        // A placeholder item is bound right away, so like can reach a bound item before
        // `refreshState` supplies real article data.
        reactionsView!!.bindItem(ReactionsFactory.create("d", "d", "d"))
        reactionTextAngry = findViewById<View>(R.id.nav_panel_reaction_bad_view) as ImageView?
        reactionTextDislike = findViewById<View>(R.id.nav_panel_reaction_dont_view) as ImageView?
        reactionTextLike = findViewById<View>(R.id.nav_panel_reaction_like_view) as ImageView?
        reactionTextSad = findViewById<View>(R.id.nav_panel_reaction_sad_view) as ImageView?
        reactionTextAmazing = findViewById<View>(R.id.nav_panel_reaction_amaxing_view) as ImageView?
        reactionTextSmile = findViewById<View>(R.id.nav_panel_reaction_haha_view) as ImageView?
        val listenerImpl = CaptionChangedImpl()
        // Builds one touch listener per reaction index, 0 through `REACTION_COUNT - 1`. All of
        // them share the single `CaptionChangedImpl` created above.
        for (i in 0 until ReactionsView.REACTION_COUNT) {
            val itemTouchListener = ReactionsViewOnTouchListenerImpl()
            itemTouchListener.setOnCaptionChangedListener(listenerImpl)
            reactionsView!!.bindTouchListener(itemTouchListener, i)
        }
        reactionsViewBg = findViewById<View>(R.id.nav_panel_reactions_bg_view) as ImageView
        // The interceptor may be absent from the layout. When it is present, tapping it closes the
        // reaction overlay.
        interceptClickView = findViewById<View>(R.id.nav_panel_click_interceptor)
        if (interceptClickView != null) {
            interceptClickView!!.setOnClickListener { hideReactions() }
        }
        // The panel always starts with the overlay hidden.
        hideReactions()
    }

    /**
     * The `isRegistered` guard matters because attach can happen more than once, and greenrobot
     * EventBus throws when the same subscriber registers twice.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters before calling `super`, mirroring the attach guard, so a detached panel receives
     * no reaction results.
     */
    public override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Delivered on the main thread by EventBus's naming convention. Does nothing when no item is
     * bound. Article ids match ignoring case, so "AB12" and "ab12" count as the same article.
     */
    public fun onEventMainThread(event: IncomeReactionsResult) {
        val bound = reactionsView!!.boundItem ?: return
        if (event.reactionsBodyItem.articleId.equals(
                bound.articleId,
                true
            )
        ) {
            reactionsView!!.bindItem(event.reactionsBodyItem)
        }
    }

    fun refreshState() {
        // A null `state` falls back to the default state for this call only. `this.state` stays
        // null, so button clicks remain ignored.
        val state = this.state ?: ArticleNavPanelState.getDefaultState()
    
        // Each visibility flag maps to VISIBLE or GONE, so hidden buttons free their space in the
        // layout.
        if (state.isShareVisible) {
            shareButton!!.setVisibility(VISIBLE)
        } else {
            shareButton!!.setVisibility(GONE)
        }
    
        if (state.isBackVisible) {
            backButton!!.setVisibility(VISIBLE)
        } else {
            backButton!!.setVisibility(GONE)
        }

        if (state.isLikeVisible) {
            likeButton!!.setVisibility(VISIBLE)
        } else {
            likeButton!!.setVisibility(GONE)
        }
    
        if (state.isCommentVisible) {
            commentButton!!.setVisibility(VISIBLE)
        } else {
            commentButton!!.setVisibility(GONE)
        }
    
        // Reactions are rebound only when article id, issuer id and URL are all non-empty;
        // otherwise the previously bound item stays in place.
        if (!TextUtils.isEmpty(state.articleId) && !TextUtils.isEmpty(state.issuerId) && !TextUtils.isEmpty(state.articleUrl)) {
            val reactionsBodyItem = ReactionsFactory.create(
                state.articleId!!,
                state.issuerId!!,
                state.articleUrl!!
            )
            reactionsView!!.bindItem(reactionsBodyItem)
        }
    
        // Any open reaction overlay is closed after every refresh, whatever the state.
        hideReactions()
    }

    /**
     * Counterpart of `hideReactions`. Like calls it, and the interceptor made visible here is what
     * the user taps to close the overlay.
     */
    fun showReaction() {
        reactionsView!!.setVisibility(View.VISIBLE)
        reactionsViewBg!!.setVisibility(View.VISIBLE)
        if (interceptClickView != null) {
            interceptClickView!!.setVisibility(VISIBLE)
        }
    }

    companion object {
        const val TAG: String = "ArticleNavPanel"
    }
}
