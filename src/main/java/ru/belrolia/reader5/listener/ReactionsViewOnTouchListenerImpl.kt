/*
 * Handles press-and-slide selection across a row of ReactionView items. DOWN selects the touched
 * item and shows its caption. MOVE and CANCEL select only the item under the finger and deselect
 * the others, and UP clicks that item. The row must be supplied through setReactionsView before
 * MOVE, CANCEL or UP. Caption changes go to the listener from setOnCaptionChangedListener, keyed
 * by the type that detectReactionType derives from each item's tag.
 */
package ru.belrolia.reader5.listener

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import ru.belrolia.reader4.ui.view.ReactionView
import ru.belrolia.reader4.ui.view.ReactionsView
import ru.belrolia.reader5.interfaces.ICaptionChangedListener
import ru.belrolia.reader5.util.RectExtentionKt.getMiddleX

class ReactionsViewOnTouchListenerImpl : View.OnTouchListener {

    /**
     * Set by the first DOWN, so repeated DOWN events skip the initial select while it stays true.
     */
    var isBubbleStarted: Boolean = false
    /**
     * 0 means undetected; the first touch sets it and it is kept afterwards.
     */
    var currentReactionType: Int = 0
    private var captionChangedListener: ICaptionChangedListener? = null

    private var reactionsView: ReactionsView? = null

    fun setOnCaptionChangedListener(captionChangedListener: ICaptionChangedListener?) {
        this.captionChangedListener = captionChangedListener
    }

    fun setReactionsView(rView: ReactionsView) {
        reactionsView = rView
    }

    /**
     * The view's tag must be an Int holding its index in the row, because the row's start is
     * computed backwards from it. The item under x is selected with its caption shown, or clicked
     * and deselected when isMade; every other item is deselected.
     */
    fun reactBubbles(v: ReactionView, x: Float, isMade: Boolean) {

        val r = Rect()
        v.getGlobalVisibleRect(r)

        // Left edge of the first reaction, derived from this view's position in the row
        val calcStartLeft = r.left - (v.tag as Int * v.width) - 2
        // If x matches no slot it stays -1, and every item is deselected.
        var currentIndex = -1

        for (i in 0 until ReactionsView.REACTION_COUNT) {
            val endStartLeft = calcStartLeft + i * v.width
            // Example: tag 0, width 80, left 100 gives start 98, with slots 98..178, 178..258 and
            // 258..338; x 300 selects index 2. An edge pixel shared by two slots goes to the lower
            // one.
            if (x.toInt() in endStartLeft..(endStartLeft + v.width)) {
                currentIndex = i
                break
            }
        }

        for (i in 0 until ReactionsView.REACTION_COUNT) {
            val rv = reactionsView!!.reactionsView[i]!!
            val rvType = detectReactionType(rv)

            if (currentIndex == i) {
                if (isMade) {
                    // Clicks before deselecting, and reports the caption as closed with the flag
                    // true.
                    rv.performClick()
                    captionChangedListener?.onCaptionDown(rvType, true)
                    rv.deselect()
                } else {
                    val calculateCoord = Rect()
                    rv.getGlobalVisibleRect(calculateCoord)

                    var middleX = getMiddleX(calculateCoord)

                    captionChangedListener?.onCaptionUp(
                        rvType, middleX, false
                    )

                    rv.select(true)
                }
            } else {
                captionChangedListener?.onCaptionDown(rvType, false)

                rv.deselect()
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if (event == null) {
            return true
        }

        if (currentReactionType == 0) {
            // Throws unless v is a ReactionView.
            currentReactionType = detectReactionType(v as ReactionView)
        }

        val x = event.rawX

        val temp = Rect()
        v?.getGlobalVisibleRect(temp)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isBubbleStarted) {
                    (v as ReactionView?)?.select(true)
                    val middleX = getMiddleX(temp)

                    captionChangedListener?.onCaptionUp(currentReactionType, middleX, false)

                    isBubbleStarted = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                reactBubbles(v as ReactionView, x, false)
            }
            MotionEvent.ACTION_CANCEL -> {
                reactBubbles(v as ReactionView, x, false)
            }
            MotionEvent.ACTION_UP -> {
                reactBubbles(v as ReactionView, x, true)
                // false passes the UP on to the view's own handler; DOWN, MOVE and CANCEL are
                // consumed by returning true.
                return false
            }
        }

        return true
    }

    fun detectReactionType(rv: ReactionView): Int {
        // INDEX_LIKE through INDEX_DISLIKE map to 5..50, and any other tag falls back to 5.
        var type = 5

        when (rv.tag) {
            ReactionsView.INDEX_LIKE -> {
                type = 5
            }
            ReactionsView.INDEX_LAUGH -> {
                type = 10
            }
            ReactionsView.INDEX_WOW -> {
                type = 20
            }
            ReactionsView.INDEX_SAD -> {
                type = 30
            }
            ReactionsView.INDEX_ANGRY -> {
                type = 40
            }
            ReactionsView.INDEX_DISLIKE -> {
                type = 50
            }
        }

        return type
    }

    /**
     * Resets the whole row to deselected with captions closed; needs reactionsView already set.
     */
    fun downAllBubbles() {
        for (i in 0 until ReactionsView.REACTION_COUNT) {
            val rv = reactionsView!!.reactionsView[i]!!
            val rvType = detectReactionType(rv)

            captionChangedListener?.onCaptionDown(rvType, false)

            rv.deselect()
        }
    }

    companion object {
        const val LOG_TAG = "ReactionsViewOnTouchListenerImpl"
    }

}
