/*
 * Shows one full article as a vertical RecyclerView of its body items, built only after the base
 * class inflates the view stub. The article arrives as a serialized ArticleFull in the arguments
 * set by newInstance. The stub callback reads it, registers for EventBus events and hands the body
 * to an ArticleAdapter. A reactions panel over the list is shown or hidden by
 * CommentReactionsPanelShow events, and scrolling past a threshold or finishing a like/dislike
 * posts a hide event. Incoming popular comments either fill the comments block or remove it from
 * the body.
 */
package ru.belrolia.reader5.fragment

import org.koin.core.context.GlobalContext
import africa.sputniknews.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.greenrobot.event.EventBus
import ru.belrolia.reader4.event.FullArticleEvent
import com.nostra13.universalimageloader.core.ImageLoader

import java.io.Serializable

import ru.belrolia.reader.activity.ArticlesActivity
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.body.CommentsBodyItem
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.event.CommentReactionsPanelShow
import ru.belrolia.reader4.event.IncomingPopularCommentsResultInosmi
import ru.belrolia.reader4.event.comments.CommentLikeDislikeFinishedEvent
import ru.belrolia.reader5.adapter.ArticleAdapter
import ru.belrolia.reader5.holder.article.ArticleCommentsItemHolder
import ru.belrolia.reader5.ui.view.ReactionsViewInosmi
import ru.belrolia.reader5.util.BottomSheetListProvider
import ru.belrolia.reader5.util.ScreenDeepViewListener
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs

class ArticleFragmentBest : BaseHeavyFragment(), BottomSheetListProvider {

    private val mMaxReactions = 2

    private var reactionsLayout: ConstraintLayout? = null
    private var reactionsView: ReactionsViewInosmi? = null
    private var reactionTextWow: ImageView? = null
    private var reactionTextLike: ImageView? = null
    private var reactionTextHaha: ImageView? = null
    private var reactionTextSad: ImageView? = null
    private var reactionTextAngry: ImageView? = null
    private var reactionTextDislike: ImageView? = null
    private var articleBestList: RecyclerView? = null
    private var mArticle: ArticleFull? = null
    private var mArticleId: String? = null
    private var linearLayoutmanager: LinearLayoutManager? = null
    var mAdapter: ArticleAdapter? = null
    private var position = -1
    var container: ViewGroup? = null

    private var stubProgress: View? = null
    private var mStubView: View? = null
    private var mToken = 0

    /**
     * Sum of the negated scroll deltas since the panel was last shown or hidden. For example,
     * three scrolls of dy = 30 give -90, and abs(-90) > 70 posts the hide event.
     */
    private var mScrollOffsetReactionY = 0
    private var mScrollOffsetReactionThreshold = 70
    /**
     * True only while the reactions panel is shown. Scroll tracking is skipped otherwise.
     */
    private var mNeedHideReactionsLayout = false

    override val viewStubLayoutResource: Int
        get() = R.layout.fragment_article_best

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // needToRefresh lives in the companion object, so it is shared by every instance. Each new
        // fragment clears it, and onResume only re-notifies the adapter while it is still set.
        needToRefresh = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        this.container = container
        return v
    }

    override fun articleListView(): RecyclerView? {
        return articleBestList
    }

    /**
     * Runs from BaseViewStubFragment, either in onCreateView or in setUserVisibleHint, whichever
     * first finds the fragment visible. It requires an ArticleFull under DATA: without one,
     * mArticle!! below throws.
     */
    override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        stubProgress = inflatedView.findViewById<View>(R.id.stubProgress)
        articleBestList = inflatedView.findViewById<View>(R.id.articleBestList) as RecyclerView
        val articleObj = requireArguments().getSerializable(DATA)
        position = requireArguments().getInt(POSITION)
        if (articleObj != null && articleObj is ArticleFull) {
            mArticle = articleObj
        }
        mToken = hashCode()
        // The check keeps the fragment from being registered twice when the view is rebuilt.
        // onDestroyView unregisters it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ImageLoader.getInstance().resume()
        articleBestList!!.setHasFixedSize(true)
        articleBestList!!.setWillNotDraw(false)
        articleBestList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mNeedHideReactionsLayout) {
                    mScrollOffsetReactionY = mScrollOffsetReactionY - dy
                    if (Math.abs(mScrollOffsetReactionY) > mScrollOffsetReactionThreshold) {
                        // The hide event is handled by onEventMainThread below, which clears
                        // mNeedHideReactionsLayout and resets the offset. Later scrolls therefore
                        // do not post it again.
                        CommentReactionsPanelShow(false, null, null, null, 0).post()
                    }
                }
            }
        })
        reactionsLayout = inflatedView.findViewById(R.id.item_comment_reactions_layout)
        reactionsView =
            inflatedView.findViewById(R.id.item_comment_reactions_view)
        linearLayoutmanager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        articleBestList!!.layoutManager = linearLayoutmanager
        // A pool limit of 0 means holders of view type 230 are never reused from the pool and are
        // created anew each time.
        articleBestList!!.recycledViewPool.setMaxRecycledViews(230, 0)
        val mArticleUrl = if (mArticle != null) mArticle!!.getUrl() else null
        val adapter = ArticleAdapter(this@ArticleFragmentBest, mArticleUrl)
        adapter.setArticleType(mArticle!!.getType())
        adapter.setHasStableIds(false)
        // The quiz flag is read after setArticleType, which must come first.
        if (adapter.isQuiz) {
            articleBestList!!.isNestedScrollingEnabled = false
        }
        articleBestList!!.setAdapter(adapter)
        val items = mArticle!!.getBody()
        // With a null body the adapter stays empty, but the progress stub is still hidden.
        if (items != null) {
            adapter.setScreenDeepEventListener(ScreenDeepViewListener(mArticle!!.getId()))
            adapter.setData(items)
        }
        stubProgress?.visibility = View.GONE
        mAdapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity is ArticlesActivity
    }

    override fun onDestroyView() {
        // Unregistering comes first, so no event handler runs against the adapter or article after
        // they are released below.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (mAdapter != null) {
            mAdapter!!.close()
            mAdapter = null
        }
        if (linearLayoutmanager != null) {
            linearLayoutmanager!!.removeAllViews()
            linearLayoutmanager = null
        }
        mArticle = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun onEventMainThread(fullArticleEvent: FullArticleEvent) {
    }

    override fun onResume() {
        super.onResume()
        if (needToRefresh) {
            if (mAdapter != null) {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    fun onSelectedGalleryImageChangedEvent(selectedPosition: Int) {
        mAdapter!!.setSelectedMedia(selectedPosition)
    }

    override fun removeScroll() {
        TODO("Not yet implemented")
    }

    fun onEventMainThread(event: CommentReactionsPanelShow) {
        // The scroll offset is reset on every show or hide, so the 70-pixel threshold counts from
        // this moment.
        mNeedHideReactionsLayout = event.getShow()
        mScrollOffsetReactionY = 0
        reactionsLayout!!.setVisibility(if (event.getShow()) View.VISIBLE else View.GONE)
        if (event.getShow() && event.getArticleIssuer().isNotEmpty() && event.getArticleId().isNotEmpty()) {
            val screenPos = IntArray(2)
            articleBestList!!.getLocationOnScreen(screenPos)
            val offsetParentY = screenPos[1]
            val comment: Comment = event.getComment()
            val params: RelativeLayout.LayoutParams = reactionsLayout!!.getLayoutParams()
                    as RelativeLayout.LayoutParams
            // The event offset is in screen coordinates. Subtracting the list's top on screen
            // gives a top padding local to the layout. For example, offsetY 900 with the list at
            // 200 gives a padding of 700.
            reactionsLayout!!.setPadding(reactionsLayout!!.getPaddingLeft(), event.getOffsetY()!!.toInt() - offsetParentY, reactionsLayout!!.getPaddingRight(), reactionsLayout!!.getPaddingBottom())
            reactionsLayout!!.setLayoutParams(params)
            val reactions: ReactionsBodyItem? = comment.reactions
            // Comments without reactions still show the panel, but it is not rebound, so it keeps
            // whatever it last displayed.
            if (reactions != null) {
                reactionsView!!.setFromPopularCommentsBlock(true)
                reactionsView!!.onBindComment(
                    reactions,
                    event.getArticleIssuer(),
                    event.getArticleId(),
                    comment.id
                )
            }
        }
    }

    fun onEventMainThread(event: CommentLikeDislikeFinishedEvent) {
        // Any finished like or dislike closes the reactions panel through the same hide path as
        // scrolling.
        CommentReactionsPanelShow(false, null, null, null, 0).post()
    }

    fun onEventMainThread(event: IncomingPopularCommentsResultInosmi) {
        // Results for other articles are ignored. A null mArticle, after onDestroyView, would
        // throw here, so the handler relies on the unregister done there.
        if (event.getArticleId() == mArticle!!.getId()) {
            val isCommentingOpen: Boolean = event.isCommentingOpen()
            if (mArticle!!.getId().length > 0 && !isCommentingOpen) {
                GlobalContext.get().get<RiaBestPrefs>().cleanChatDraftMessageText(mArticle!!.getId())
            }
            val comments: List<Comment>? = event.getComments()
            var hasData: Boolean =
                if (comments != null && comments.size > 0) true else false
            // The body is scanned from the end, and only the last CommentsBodyItem is acted on,
            // because both branches break.
            var i = mArticle!!.getBody()!!.size - 1
            while (i >= 0) {
                if (mArticle!!.getBody()!!.get(i) is CommentsBodyItem) {
                    // Open commenting or at least one comment keeps the block and refreshes its
                    // holder. Otherwise the block is removed and the adapter gets the shortened
                    // body. For example, with 5 items and the block at index 3, the adapter gets 4
                    // items.
                    if (isCommentingOpen || hasData) {
                        val holder: RecyclerView.ViewHolder? = articleBestList!!.findViewHolderForAdapterPosition(mAdapter!!.getPopularCommentPosition())
                        // Only a holder that is currently bound and is exactly
                        // ArticleCommentsItemHolder, not a subclass, is updated. An off-screen
                        // block is left as it is.
                        if (holder != null && holder.javaClass == ArticleCommentsItemHolder::class.java) {
                            (holder as ArticleCommentsItemHolder).setData(
                                event.getArticleId(),
                                mArticle!!.getTitle()!!, isCommentingOpen, event.getComments()
                            )
                        }
                        break
                    } else {
                        mArticle!!.getBody()!!.removeAt(i)
                        mAdapter!!.setScreenDeepEventListener(ScreenDeepViewListener(mArticle!!.getId()))
                        mAdapter!!.setData(mArticle!!.getBody()!!)
                    }
                    break
                }
                i--
            }
        }
    }

    override fun setupScrollProperly() {

    }

    private fun setScrollable() {

    }

    override fun articleType(): String? {
        // The type is read from the arguments rather than mArticle, so it is available before the
        // stub is inflated and after onDestroyView clears mArticle.
        val articleObj: Any? = requireArguments().getSerializable(DATA)
        return if (articleObj != null && articleObj is ArticleFull) {
            (articleObj as ArticleFull).getType()
        } else {
            null
        }
    }

    companion object {
        private val TAG = ArticleFragmentBest::class.java.simpleName
        private const val DATA = "data"
        private const val POSITION = "position"
        var needToRefresh = false
        /**
         * Stores the article and its position under DATA and POSITION, the keys
         * onCreateViewAfterViewStubInflated reads back.
         */
        fun newInstance(articleFulls: ArticleFull, position: Int): ArticleFragmentBest {
            val arguments = Bundle()
            val articleFragment = ArticleFragmentBest()
            arguments.putSerializable(DATA, articleFulls as Serializable?)
            arguments.putInt(POSITION, position)
            articleFragment.arguments = arguments
            return articleFragment
        }
    }
}
