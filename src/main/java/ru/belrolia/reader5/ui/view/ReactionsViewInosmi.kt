/*
 * Shows a horizontal like/dislike bar made of two ReactionViewInosmi children and sends a reaction
 * when one is tapped. init inflates the layout, stores the children in reactionsView by POS_LIKE
 * and POS_DISLIKE, and tags each child with its index so the shared clickListener can map a tap to
 * a position. onBind or onBindComment supplies the ReactionsBodyItem, and taps do nothing until
 * then. clicked finds the unit of the matching type and, if that unit is not already on, logs
 * analytics for comment reactions. It then starts PostCommentReactionDataInosmi for comments or
 * ReactionSendTask for articles. onMeasure caps the width.
 */
package ru.belrolia.reader5.ui.view

import africa.sputniknews.R
import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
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
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader5.listener.ReactionsViewInosmiOnTouchListenerImpl
import ru.belrolia.reader5.runnable.PostCommentReactionDataInosmi

/**
 * Виджет по отображению блока реакций (лайк\дизлайк)
 */
class ReactionsViewInosmi : LinearLayout {
    /**
     * Width cap used by onMeasure: 150dp in pixels, for example 300px at a density of 2.
     */
    private val mMaxWidth: Int

    /**
     * Chooses the analytics screen and parameter for comment reactions. It has no effect on
     * article reactions.
     */
    private var isFromPopularCommentBlock: Boolean = false

    /**
     * An extra listener that runs on every tap before this view's own handling.
     */
    private var proxyOnClickListener: OnClickListener? = null

    /**
     * View, в котором отображается данные об элементе реакции Лайков или Дизлайков
     */
    val reactionsView: Array<ReactionViewInosmi?> = arrayOfNulls(MAX_REACTIONS)

    /**
     * Биндинг из списка реакций
     */
    private var bodyItem: ReactionsBodyItem? = null

    /**
     * Является ли блок с реакциями относящимся к комментариям?
     */
    private var isComment = false

    private var bdBlack: Drawable? = null

    private var bdWhite: Drawable? = null

    /**
     * id комментария к которому привязаны реакции
     * Используется, если isComment = true
     */
    private var mCommentId: String = ""

    /**
     * Идентификатор кайта комментария
     * Используется, если isComment = true
     */
    private var mCommentArticleIssuer: String = ""

    /**
     * id статьи к комментарию к которому привязаны реакции
     * Используется, если isComment = true
     */
    private var mCommentArticleId: String = ""

    /**
     * Активная тема
     */
    private var theme: Int = 0

    private val LOG_TAG = ReactionsViewInosmi::class.java.simpleName

    /**
     * Обработчик нажатий на реакции
     */
    private val clickListener = OnClickListener { view ->
        try {
            // An exception from the extra listener is logged and swallowed, so the reaction is
            // still handled.
            proxyOnClickListener?.onClick(view)
        }catch (ignored: Exception) {
            ErrorLogger.logError(ignored)
        }
        // init sets the tags to the Int positions. A view without an Int tag triggers only the
        // extra listener.
        if (view.tag is Int) {
            val position = view.tag as Int
            clicked(position)
        }
    }

    constructor(context: Context) : super(context) {
        mMaxWidth = if (DeviceUtils.isTablet()) DeviceUtils.dpToPx(150) else DeviceUtils.dpToPx(150)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mMaxWidth = if (DeviceUtils.isTablet()) DeviceUtils.dpToPx(150) else DeviceUtils.dpToPx(150)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mMaxWidth = if (DeviceUtils.isTablet()) DeviceUtils.dpToPx(150) else DeviceUtils.dpToPx(150)
        init(context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        mMaxWidth = if (DeviceUtils.isTablet()) DeviceUtils.dpToPx(150) else DeviceUtils.dpToPx(150)
        init(context)
    }

    /**
     * Заполнить каждый View иконками
     */
    private fun bindReactions(reactionUnitsList: List<ReactionUnit>) {
        // Type 5 units go to the like view and type 50 units to the dislike view. Other types are
        // skipped, and if two units share a type, the later one is bound.
        val it = reactionUnitsList.iterator()

        while (it.hasNext()) {
            val reactionUnit = it.next()
            if (reactionUnit.type == 5) {
                reactionsView[POS_LIKE]?.bindReaction(reactionUnit, theme)
            } else if (reactionUnit.type == 50) {
                reactionsView[POS_DISLIKE]?.bindReaction(reactionUnit, theme)
            }
        }
    }

    /**
     * Клик пользователя по реакции
     */
    private fun clicked(unitPosition: Int) {
        // A tap before onBind finds no bodyItem and is ignored.
        val item = bodyItem ?: return
        var type = 5
        // Maps the position to a reaction type: POS_LIKE gives 5, POS_DISLIKE gives 50, and any
        // other position falls back to 5.
        type = if (unitPosition == POS_LIKE) 5
        else if (unitPosition == POS_DISLIKE) 50
        else 5
        var unit: ReactionUnit? = null
        var i = 0
        // Takes the first of the first MAX_REACTIONS_FULL units whose type matches. If none
        // matches, unit stays null and nothing is sent.
        val itemsLength = MAX_REACTIONS_FULL
        while (i < itemsLength) {
            if (type == item.reactionUnits[i].type) {
                unit = item.reactionUnits[i]
                break
            }
            ++i
        }
        if (unit != null && !unit.isOn) { //Если раньше пользователь не пытался поставить именно такую реакцию
            // Comment taps are tracked under ArticleScreen when the bar is in the popular comments
            // block and under ChatScreen otherwise. The task is then given the issuer, article id
            // and comment id stored by onBindComment.
            if (isComment) {
                if (isFromPopularCommentBlock) {
                    val eventLabel = if (unitPosition == POS_LIKE) "like"
                    else if (unitPosition == POS_DISLIKE) "dislike"
                    else "like"
                    val builder = AnalyticsEvent.Builder()
                        .addParam("PopularCommentReactionTap", eventLabel)
                    AnalyticsTracker.getInstance().trackEvent(
                        ReaderApp.getInstance(),
                        "ArticleScreen",
                        builder.build()
                    )
                } else {
                    val builder = AnalyticsEvent.Builder()
                        .addParam("Action", "ReactionTap")
                    AnalyticsTracker.getInstance().trackEvent(
                        ReaderApp.getInstance(),
                        "ChatScreen",
                        builder.build()
                    )
                }
                val reactionsCommentsTask = PostCommentReactionDataInosmi(mCommentArticleIssuer,
                    mCommentArticleId, mCommentId, item, unit)
                reactionsCommentsTask.start()
            } else {
                // Article reactions send only the bound item and the chosen unit.
                val task = ReactionSendTask(item, unit)
                task.start()
            }
        }
    }

    /**
     * Read-only access to the item from the most recent onBind.
     */
    val boundItem: ReactionsBodyItem?
        get() = bodyItem

    fun init(context: Context) {
        gravity = Gravity.NO_GRAVITY
        orientation = HORIZONTAL
        val mInflater = LayoutInflater.from(context)
        mInflater.inflate(R.layout.reactions_view_inosmi, this, true)
        // Loops over indices 0 and 1. Each child gets the shared clickListener and its own index
        // as a tag.
        for (i in 0 until MAX_REACTIONS) {
            val viewId = if (i == POS_LIKE) R.id.reaction_like
            else if (i == POS_DISLIKE) R.id.reaction_dislike
            else R.id.reaction_like
            reactionsView[i] = findViewById(viewId)
            reactionsView[i]?.setOnClickListener(clickListener)
            reactionsView[i]?.setTag(i)
        }
    }

    /**
     * onBind does not reset isComment. Only onBindComment sets it, and only to true.
     */
    fun onBind(item: ReactionsBodyItem) {
        bodyItem = item
        bindReactions(item.reactionUnits)
    }

    /**
     * The comment identifiers are stored before binding so that a later tap can post them.
     */
    fun onBindComment(item: ReactionsBodyItem, issuer: String, articleId: String, commentId: String) {
        isComment = true
        mCommentArticleIssuer = issuer
        mCommentArticleId = articleId
        mCommentId = commentId
        onBind(item)
    }

    /**
     * Children are measured normally, then only the reported width is clipped. For example, a
     * measured 360px with a 300px cap reports 300px, and the height is unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Если ширина View достаточно большая, то ограничиваем ее
        val measuredWidth = measuredWidth
        if (measuredWidth > mMaxWidth) {
            setMeasuredDimension(mMaxWidth, measuredHeight)
        }
    }

    /**
     * Replaces any earlier extra listener; passing null removes it.
     */
    fun setAdditionalOnClickListener(proxyOnClickListener: OnClickListener?) {
        this.proxyOnClickListener = proxyOnClickListener
    }

    /**
     * Only changes which analytics event a comment reaction produces.
     */
    fun setFromPopularCommentsBlock(isFromPopularCommentBlock: Boolean) {
        this.isFromPopularCommentBlock = isFromPopularCommentBlock
    }

    /**
     * The listener must be a ReactionsViewInosmiOnTouchListenerImpl. It receives this bar and is
     * then attached to the child at pos, which should be POS_LIKE or POS_DISLIKE.
     */
    fun setReactionViewTouchListener(reactionViewOnTouchListener: OnTouchListener?, pos: Int) {
        (reactionViewOnTouchListener as ReactionsViewInosmiOnTouchListenerImpl).setReactionsView(this)
        reactionsView[pos]?.setOnTouchListener(reactionViewOnTouchListener)
    }

    companion object {
        /**
         * These positions are both indices into reactionsView and the tags that clickListener
         * reads back.
         */
        val POS_LIKE = 0
        val POS_DISLIKE = 1

        /** Количество кнопок */
        val MAX_REACTIONS = 2

        /** Количество иконок */
        val MAX_REACTIONS_FULL = 6
    }
}
