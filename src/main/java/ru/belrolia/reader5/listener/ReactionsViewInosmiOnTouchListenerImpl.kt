/*
 * Runs a press-and-slide gesture over a row of ReactionViewInosmi views. DOWN raises the touched
 * view's bubble and caption, MOVE and CANCEL raise only the view under the finger and lower the
 * rest, and UP clicks that view. setReactionsView must be called before any MOVE, CANCEL or UP
 * arrives, and captions go to the listener given to setOnCaptionChangedListener.
 */
package ru.belrolia.reader5.listener

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import ru.belrolia.reader5.interfaces.ICaptionChangedListener
import ru.belrolia.reader5.ui.view.ReactionViewInosmi
import ru.belrolia.reader5.ui.view.ReactionsViewInosmi
import ru.belrolia.reader5.util.RectExtentionKt.getMiddleX

class ReactionsViewInosmiOnTouchListenerImpl : View.OnTouchListener {

    /**
     * Set by the first DOWN; while it stays true, later DOWN events do nothing.
     */
    var isBubbleStarted: Boolean = false
    /**
     * 0 means not yet detected; the first touch sets it from the touched view.
     */
    var currentReactionType: Int = 0
    private var captionChangedListener: ICaptionChangedListener? = null

    private var reactionsView: ReactionsViewInosmi? = null

    fun setOnCaptionChangedListener(captionChangedListener: ICaptionChangedListener?) {
        this.captionChangedListener = captionChangedListener
    }

    fun setReactionsView(rView: ReactionsViewInosmi) {
        reactionsView = rView
    }

    /**
     * Finds the slot under raw x from this view's tag (its index in the row) and width, then
     * raises the hit reaction, or clicks and lowers it when isMade, and lowers all the others.
     */
    fun reactBubbles(v: ReactionViewInosmi, x: Float, isMade: Boolean) {

        val r = Rect()
        v.getGlobalVisibleRect(r)

        // Left edge of the first reaction, derived from this view's position in the row
        val calcStartLeft = r.left - (v.tag as Int * v.width) - 2
        // Stays -1 when x is outside every slot, so every reaction is lowered.
        var currentIndex = -1

        for (i in 0 until ReactionsViewInosmi.MAX_REACTIONS) {
            val endStartLeft = calcStartLeft + i * v.width
            // Both ends are inclusive, and the break gives a shared edge pixel to the lower slot.
            // Example: tag 2, width 100, left 500 gives start 298, and x 450 falls in 398..498, so
            // the index is 1.
            if (x.toInt() in endStartLeft..(endStartLeft + v.width)) {
                currentIndex = i
                break
            }
        }

        for (i in 0 until ReactionsViewInosmi.MAX_REACTIONS) {
            val rv = reactionsView!!.reactionsView[i]!!
            val rvType = detectReactionType(rv)

            if (currentIndex == i) {
                if (isMade) {
                    rv.performClick()
                    captionChangedListener?.onCaptionDown(rvType, true)
                    rv.bubbleDown()
                } else {
                    val calculateCoord = Rect()
                    rv.getGlobalVisibleRect(calculateCoord)

                    var middleX = getMiddleX(calculateCoord)

                    captionChangedListener?.onCaptionUp(
                        rvType,
                        middleX,
                        false
                    )

                    rv.bubbleUp(true)
                }
            } else {
                captionChangedListener?.onCaptionDown(rvType, false)

                rv.bubbleDown()
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if (event == null) {
            return true
        }

        if (currentReactionType == 0) {
            // The cast requires v to be a ReactionViewInosmi.
            currentReactionType = detectReactionType(v as ReactionViewInosmi)
        }

        val x = event.rawX

        val temp = Rect()
        v?.getGlobalVisibleRect(temp)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isBubbleStarted) {
                    (v as ReactionViewInosmi?)?.bubbleUp(true)
                    val middleX = getMiddleX(temp)

                    captionChangedListener?.onCaptionUp(currentReactionType, middleX, false)

                    isBubbleStarted = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                reactBubbles(v as ReactionViewInosmi, x, false)
            }
            MotionEvent.ACTION_CANCEL -> {
                reactBubbles(v as ReactionViewInosmi, x, false)
            }
            MotionEvent.ACTION_UP -> {
                reactBubbles(v as ReactionViewInosmi, x, true)
                // Returning false lets the view's own touch handling see the UP as well; every
                // other event is consumed.
                return false
            }
        }

        return true
    }

    fun detectReactionType(rv: ReactionViewInosmi): Int {
        // Any tag other than POS_LIKE or POS_DISLIKE falls back to 5.
        var type = 5

        when (rv.tag) {
            ReactionsViewInosmi.POS_LIKE -> {
                type = 5
            }
            ReactionsViewInosmi.POS_DISLIKE -> {
                type = 50
            }
        }

        return type
    }

    /**
     * Lowers every bubble and caption in the row; setReactionsView must have been called first.
     */
    fun downAllBubbles() {
        for (i in 0 until ReactionsViewInosmi.MAX_REACTIONS) {
            val rv = reactionsView!!.reactionsView[i]!!
            val rvType = detectReactionType(rv)

            captionChangedListener?.onCaptionDown(rvType, false)

            rv.bubbleDown()
        }
    }

    companion object {
        const val LOG_TAG = "ReactionsViewOnTouchListenerImpl"
    }

}
