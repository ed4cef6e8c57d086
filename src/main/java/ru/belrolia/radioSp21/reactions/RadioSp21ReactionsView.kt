/*
 * A horizontal row of six reaction buttons inflated from radio_sp21_view_reactions. initViews tags
 * each child with its slot index and gives every child the shared clickListener. bind keeps the
 * item and routes each reaction unit to its slot by type code. A tap first runs
 * additionalOnClickListener, then onReactionClicked maps the slot to a type, finds the matching
 * unit in the bound item and sends it. It uses ReactionSubmitThread in comment mode and
 * ReactionSendTask otherwise. onMeasure caps the row's width at maxWidth.
 */
package ru.belrolia.radioSp21.reactions

import africa.sputniknews.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.DeviceUtils
import com.ErrorLogger
import com.ReactionSendTask
import com.ReactionSubmitThread
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.reaction.ReactionUnit

/**
 * Row of reaction buttons.
 * A tap on a button sends the matching reaction for the bound item.
 */

class RadioSp21ReactionsView : LinearLayout {

    /**
     * commentId, parentId and userId are read only when commentMode is on, where they go to
     * ReactionSubmitThread.
     */
    var commentId = ""
    var parentId = ""
    var userId = ""
    private val TAG = "ReactionsView"

    // Tablets: shorter screen side minus 60dp; otherwise 640dp
    val maxWidth = when (DeviceUtils.isTablet()) {
        // Computed once, when the view is constructed. For example, a 1200x1920 tablet gets 1200
        // minus dpToPx(60).
        true -> when (DeviceUtils.getScreenWidth() < DeviceUtils.getScreenHeight()) {
            true -> DeviceUtils.getScreenWidth()
            false -> DeviceUtils.getScreenHeight()
        } - DeviceUtils.dpToPx(60)
        false -> DeviceUtils.dpToPx(640)
    }

    /**
     * Filled by initViews; the index is one of the *_INDEX slot constants.
     */
    val reactionsView = arrayOfNulls<RadioSp21ReactionView>(REACTION_COUNT)

    /**
     * Set only through bind. While it is null, taps send nothing.
     */
    var boundItem: ReactionsBodyItem? = null
        private set

    /**
     * commentMode selects which sender is used. fromPopularCommentsBlock matters only in comment
     * mode, where it adds an analytics event.
     */
    var commentMode = false
    var fromPopularCommentsBlock = false
    /**
     * Runs before the reaction is sent. Any exception it throws is logged and swallowed, so the
     * send still happens.
     */
    var additionalOnClickListener: View.OnClickListener? = null


    /**
     * JvmOverloads also creates the (context, attrs) constructor that XML inflation calls, with
     * defStyle set to 0.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        initViews(context)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Resizing
    ///////////////////////////////////////////////////////////////////////////

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The row is measured normally first and then only narrowed. For example, a measured width
        // of 900 with a maxWidth of 600 becomes 600, and the height stays the same.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidth > maxWidth) {
            setMeasuredDimension(maxWidth, measuredHeight)
        }
    }
    /**
     * Property initializers run before the constructor body, so this listener already exists when
     * initViews attaches it.
     */
    private val clickListener = OnClickListener {
        try {
            additionalOnClickListener?.onClick(it)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        // The tag is the slot index that initViews set on the button.
        if (it.tag is Int) {
            onReactionClicked(it.tag as Int)
        }
    }

    fun setupScheme(scheme: Int) {
        // Rebinds every slot from the current item. It does nothing before the first bind.
        boundItem?.let { bind(it) }
    }

    fun bind(item: ReactionsBodyItem) {
        boundItem = item
        bindReactionUnits(item.reactionUnits)
    }

    /**
     * Unknown types are skipped and bind no slot; a list without a type leaves that slot as it
     * was.
     */
    fun bindReactionUnits(list: List<ReactionUnit>) {
        list.forEach { unit ->
            val i = when (unit.type) {
                5 -> LIKE_INDEX
                10 -> HAHA_INDEX
                20 -> WOW_INDEX
                30 -> SAD_INDEX
                40 -> ANGRY_INDEX
                50 -> DISLIKE_INDEX
                else -> return@forEach
            }
            // If two units share a type, they bind the same slot, and the later one wins.
            reactionsView[i]?.bind(unit)
        }
    }

    fun onReactionClicked(position: Int) {
        val item = boundItem ?: return
        // 5 is also the type used for any position outside 0 to 5.
        var unitType = 5
        when (position) {
            LIKE_INDEX -> unitType = 5
            HAHA_INDEX -> unitType = 10
            WOW_INDEX -> unitType = 20
            SAD_INDEX -> unitType = 30
            ANGRY_INDEX -> unitType = 40
            DISLIKE_INDEX -> unitType = 50
        }
        var unitToUse: ReactionUnit? = null
        // item.reactionUnits must hold at least six entries. The first of them with the matching
        // type is used, and if none matches, nothing is sent.
        for (i in 0 until REACTION_COUNT) {
            if (unitType == item.reactionUnits[i].type) {
                unitToUse = item.reactionUnits[i]
                break
            }
        }
        unitToUse?.let {
            if (commentMode) {
                if (fromPopularCommentsBlock) {
                    var category = "like"

                    when (position) {
                        LIKE_INDEX -> category = "like"
                        HAHA_INDEX -> category = "haha"
                        WOW_INDEX -> category = "wow"
                        SAD_INDEX -> category = "sad"
                        ANGRY_INDEX -> category = "angry"
                        DISLIKE_INDEX -> category = "dislike"
                    }

                    // Tracked before the submit thread starts. For example, a tap on slot 2 sends
                    // PopularCommentReactionTap with the category "wow".
                    AnalyticsTracker.getInstance().track(
                        ReaderApp.getInstance(),
                        "ArticleScreen",
                        AnalyticsEvent.Builder()
                            .setEvent("PopularCommentReactionTap", category)
                            .build()
                    )
                }
                ReactionSubmitThread(commentId, parentId, userId, item, it).start()
            } else {
                ReactionSendTask(item, it).start()
            }
        }
    }

    private fun initViews(context: Context) {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.radio_sp21_view_reactions, this, true)
        // For example, i = 1 finds reaction_laugh and tags it 1, and a tap on it sends type 10.
        for (i in 0 until REACTION_COUNT) {
            var id = R.id.reaction_like
            when (i) {
                LIKE_INDEX -> id = R.id.reaction_like
                HAHA_INDEX -> id = R.id.reaction_laugh
                WOW_INDEX -> id = R.id.reaction_wow
                SAD_INDEX -> id = R.id.reaction_sad
                ANGRY_INDEX -> id = R.id.reaction_angry
                DISLIKE_INDEX -> id = R.id.reaction_dislike
            }
            reactionsView[i] = findViewById<RadioSp21ReactionView>(id).apply {
                setOnClickListener(clickListener)
                tag = i
            }
        }
    }

    /**
     * Slot order is like, haha, wow, sad, angry, dislike, which matches the type codes 5 to 50
     * used in bindReactionUnits and onReactionClicked.
     */
    companion object {
        val LIKE_INDEX = 0
        val HAHA_INDEX = 1
        val WOW_INDEX = 2
        val SAD_INDEX = 3
        val ANGRY_INDEX = 4
        val DISLIKE_INDEX = 5
        val REACTION_COUNT = 6
    }
}
