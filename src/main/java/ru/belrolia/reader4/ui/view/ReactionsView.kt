/*
 * Shows a row of six reaction buttons for an article body item or a comment, passes each reaction
 * unit to its child view, and sends the user's pick. A reaction is known by three values that must
 * stay in step: the slot index 0 to 5 used for child views and their tags, the type code 5, 10,
 * 20, 30, 40 or 50, and, for analytics, a name. Binding stores the item and fills the child views,
 * and setupScheme swaps the background and re-binds so the children redraw. A click reads the slot
 * from the child's tag, maps it to a type code, finds the matching unit in the bound item and
 * starts a send on the comment or article path.
 */
package ru.belrolia.reader4.ui.view

import africa.sputniknews.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.DeviceUtils
import com.ErrorLogger
import com.ReactionSendTask
import com.ReactionSubmitThread
import com.ThemeColors
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader5.listener.ReactionsViewOnTouchListenerImpl

class ReactionsView : LinearLayout {
    /**
     * Child reaction views indexed by slot, filled by initViews; an entry stays null if the layout
     * has no view with that id.
     */
    val reactionsView = arrayOfNulls<ReactionView>(REACTION_COUNT)
    /**
     * One listener shared by every child; it routes to onReactionClick with this view as the
     * target.
     */
    private val clickListener: OnClickListener = OnClickListener { v: View -> onReactionClick(this, v) }
    /**
     * Upper bound for the measured width, fixed at construction from the screen size and applied
     * in onMeasure.
     */
    private val maxWidth: Int

    @JvmField
    var defaultBackground: Drawable? = null

    @JvmField
    var alternateBackground: Drawable? = null

    /**
     * Last item given to bindItem; submitReaction does nothing while it is null, and setupScheme
     * re-binds it.
     */
    var boundItem: ReactionsBodyItem? = null
        private set

    /**
     * Set only by bindComment and never cleared in this class, so once a view is bound to a
     * comment, later submits take the comment path.
     */
    private var commentMode = false
    private var fromPopularCommentsBlock = false

    @JvmField
    var issuer = ""

    @JvmField
    var articleId = ""

    @JvmField
    var commentId = ""

    @JvmField
    var currentScheme = 0

    private var additionalOnClickListener: OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Tablet: shorter screen side minus 60dp, e.g. an 800 px short side with dpToPx(60) giving
        // 120 yields 680 px. Phone: a fixed 640dp.
        maxWidth = if (DeviceUtils.isTablet()) {
            val minSide = if (DeviceUtils.getScreenWidth() < DeviceUtils.getScreenHeight()) DeviceUtils.getScreenWidth() else DeviceUtils.getScreenHeight()
            minSide - DeviceUtils.dpToPx(TABLET_SIDE_NEGATIVE_MARGIN_DP)
        } else {
            DeviceUtils.dpToPx(PHONE_FIXED_WIDTH_DP)
        }
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Same width rule as the two-argument constructor.
        maxWidth = if (DeviceUtils.isTablet()) {
            val minSide = if (DeviceUtils.getScreenWidth() < DeviceUtils.getScreenHeight()) DeviceUtils.getScreenWidth() else DeviceUtils.getScreenHeight()
            minSide - DeviceUtils.dpToPx(TABLET_SIDE_NEGATIVE_MARGIN_DP)
        } else {
            DeviceUtils.dpToPx(PHONE_FIXED_WIDTH_DP)
        }
        initViews(context)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured normally first; afterwards only this view's width is clamped, and
        // the height is kept as measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // If reaction view exceeds maximum width, set it to maximum
        if (measuredWidth > maxWidth) setMeasuredDimension(maxWidth, measuredHeight)
    }

    /**
     * Runs before the reaction is submitted on each click; its exceptions are logged and do not
     * stop the submit.
     */
    fun setAdditionalOnClickListener(listener: OnClickListener?) {
        additionalOnClickListener = listener
    }

    fun setFromPopularCommentsBlock(fromPopularCommentsBlock: Boolean) {
        this.fromPopularCommentsBlock = fromPopularCommentsBlock
    }

    /**
     * Scheme 0 uses the default background, any other value the alternate one; each drawable is
     * loaded once and then reused, so the alternate drawable comes from the first non-zero scheme
     * seen.
     */
    fun setupScheme(scheme: Int) {
        if (scheme == 0) {
            if (defaultBackground == null) defaultBackground = resources.getDrawable(ThemeColors.getSchemeDrawableId(context, scheme))
            background = defaultBackground
        } else {
            if (alternateBackground == null) alternateBackground = resources.getDrawable(ThemeColors.getSchemeDrawableId(context, scheme))
            background = alternateBackground
        }

        // Stored before re-binding so that updateReactions hands the new scheme to the children.
        currentScheme = scheme
        boundItem?.let { bindItem(it) }
    }

    /**
     * Each unit is routed by type code to its slot, e.g. type 30 to slot 3; unknown codes go to
     * the like slot, and slots with no unit in the list keep their old state.
     */
    fun updateReactions(reactions: List<ReactionUnit>) {
        for (unit in reactions) {
            val reactionType = unit.type
            // Reaction type code to view index
            val index = when (reactionType) {
                5 -> INDEX_LIKE
                10 -> INDEX_LAUGH
                20 -> INDEX_WOW
                30 -> INDEX_SAD
                40 -> INDEX_ANGRY
                50 -> INDEX_DISLIKE
                else -> INDEX_LIKE
            }
            val reactionView = reactionsView[index]
            reactionView?.setReaction(unit, currentScheme)
        }
    }

    /**
     * Relies on the slot tag set in initViews; a view without an Int tag still runs the extra
     * listener but submits nothing.
     */
    private fun onReactionClick(reactionsView: ReactionsView, v: View) {
        try {
            additionalOnClickListener?.onClick(v)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        val index = v.tag
        if (index is Int) {
            reactionsView.submitReaction(index)
        }
    }

    /**
     * Slot to type code, e.g. slot 2 gives 20, with out-of-range slots counting as like. The
     * search reads the first REACTION_COUNT units of the bound item, so it expects at least six of
     * them; if no type matches, nothing is tracked or sent.
     */
    fun submitReaction(reactionIndex: Int) {
        val reactionsBodyItem = boundItem ?: return
        val reactionType: Int = when (reactionIndex) {
            INDEX_LIKE -> 5
            INDEX_LAUGH -> 10
            INDEX_WOW -> 20
            INDEX_SAD -> 30
            INDEX_ANGRY -> 40
            INDEX_DISLIKE -> 50
            else -> 5
        }
        var reaction: ReactionUnit? = null
        for (i in 0 until REACTION_COUNT) {
            if (reactionType == reactionsBodyItem.reactionUnits[i].type) {
                reaction = reactionsBodyItem.reactionUnits[i]
                break
            }
        }
        if (reaction != null) {
            // Comment reactions log an analytics event, with the reaction name only for the
            // popular comments block, and send with the issuer, article and comment ids; article
            // reactions send only the item and unit.
            if (commentMode) {
                if (fromPopularCommentsBlock) {
                    val reactionName: String = when (reactionIndex) {
                        INDEX_LIKE -> "like"
                        INDEX_LAUGH -> "haha"
                        INDEX_WOW -> "wow"
                        INDEX_SAD -> "sad"
                        INDEX_ANGRY -> "angry"
                        INDEX_DISLIKE -> "dislike"
                        else -> "like"
                    }
                    val event = AnalyticsEvent.Builder().put("PopularCommentReactionTap", reactionName).build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ArticleScreen", event)
                } else {
                    val event2 = AnalyticsEvent.Builder().put("Action", "ReactionTap").build()
                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance(), "ChatScreen", event2)
                }
                ReactionSubmitThread(issuer, articleId, commentId, reactionsBodyItem, reaction).start()
            } else {
                ReactionSendTask(reactionsBodyItem, reaction).start()
            }
        }
    }

    /**
     * Inflates into this view, then stores each child by slot, gives it the shared click listener
     * and tags it with its slot so onReactionClick can recover it.
     */
    fun initViews(context: Context) {
        val infl = LayoutInflater.from(context)
        val contentView = infl.inflate(R.layout.reactions_view, this, true)
        gravity = Gravity.NO_GRAVITY

        orientation = HORIZONTAL

        for (i in 0 until REACTION_COUNT) {
            val viewID = when (i) {
                INDEX_LIKE -> R.id.reaction_like
                INDEX_LAUGH -> R.id.reaction_laugh
                INDEX_WOW -> R.id.reaction_wow
                INDEX_SAD -> R.id.reaction_sad
                INDEX_ANGRY -> R.id.reaction_angry
                INDEX_DISLIKE -> R.id.reaction_dislike
                else -> R.id.reaction_like
            }
            reactionsView[i] = contentView.findViewById(viewID)
            reactionsView[i]?.setOnClickListener(clickListener)
            reactionsView[i]?.tag = i
        }
    }

    /**
     * A bound item must be set before submitReaction can send anything.
     */
    fun bindItem(reactionsBodyItem: ReactionsBodyItem) {
        boundItem = reactionsBodyItem
        updateReactions(reactionsBodyItem.reactionUnits)
    }

    fun bindComment(
        reactionsBodyItem: ReactionsBodyItem,
        issuer: String,
        articleId: String,
        commentId: String
    ) {
        // Switches to comment mode and stores the ids that ReactionSubmitThread needs; it must run
        // before the user reacts to the comment.
        commentMode = true
        this.issuer = issuer
        this.articleId = articleId
        this.commentId = commentId
        bindItem(reactionsBodyItem)
    }

    // Links the touch listener to this view and attaches it to the reaction at the given index
    fun bindTouchListener(touchListener: View.OnTouchListener?, reactionType: Int) {
        (touchListener as ReactionsViewOnTouchListenerImpl).setReactionsView(this)
        // The second argument is used as a slot index into reactionsView, so it must be 0 to 5.
        reactionsView[reactionType]?.setOnTouchListener(touchListener)
    }

    companion object {
        private const val TABLET_SIDE_NEGATIVE_MARGIN_DP = 60
        private const val PHONE_FIXED_WIDTH_DP = 640
        /**
         * Slot order matches the child ids in initViews and the type codes in updateReactions and
         * submitReaction.
         */
        val INDEX_LIKE = 0
        val INDEX_LAUGH = 1
        val INDEX_WOW = 2
        val INDEX_SAD = 3
        val INDEX_ANGRY = 4
        val INDEX_DISLIKE = 5
        val REACTION_COUNT = 6
    }
}
