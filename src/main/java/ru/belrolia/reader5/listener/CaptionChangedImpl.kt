/*
 * Shows and hides reaction captions as a reaction control reports presses: a release hides the
 * caption for the reaction type, a press shows it, and either one can vibrate. Each caption view
 * is set through its own setter and stays null until then, so events for that caption are skipped.
 * Four captions are also placed horizontally the first time they are shown, while like and dislike
 * are only made visible.
 */
package ru.belrolia.reader5.listener

import android.content.Context
import android.graphics.Rect
import android.os.Vibrator
import android.view.View
import android.widget.TextView

import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader5.interfaces.ICaptionChangedListener
import ru.belrolia.reader5.util.RectExtentionKt.getMiddleX

/**
 *  To Set Caption Changed
 */
class CaptionChangedImpl : ICaptionChangedListener {

    private var reactionTextLike: TextView? = null
    private var reactionTextSmile: TextView? = null
    private var reactionTextAmazing: TextView? = null
    private var reactionTextSad: TextView? = null
    private var reactionTextAngry: TextView? = null
    private var reactionTextDislike: TextView? = null

    /**
     * To Set Up Caption
     */
    private fun setupCaption(textView: TextView?, fbxPosition: Int) {
        textView?.let {
            it.visibility = View.VISIBLE

            // An x below 1 is taken to mean the caption has not been positioned yet. Once it has
            // been moved, it keeps its first position on later presses.
            if (it.x < 1) {
                val rect = Rect()
                it.getGlobalVisibleRect(rect)

                // For example, an xPosition of 300 and a getMiddleX of 120 for the visible rect
                // give an x of 180.
                val calculatedX = fbxPosition - getMiddleX(rect)
                it.x = calculatedX.toFloat()
            }
        }
    }

    /**
     * To Vibrate
     */
    private fun vibrate() {
        val v = ReaderApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        v.vibrate(30)
    }

    /**
     * To Set Caption Down
     */
    override fun onCaptionDown(reactionType: Int, hasVibrator: Boolean) {
        // Codes 5, 10, 20, 30, 40 and 50 select the like, smile, amazing, sad, angry and dislike
        // captions; any other code changes no caption.
        when (reactionType) {
            5 -> {
                reactionTextLike?.visibility = View.INVISIBLE
            }
            10 -> {
                reactionTextSmile?.visibility = View.INVISIBLE
            }
            20 -> {
                reactionTextAmazing?.visibility = View.INVISIBLE
            }
            30 -> {
                reactionTextSad?.visibility = View.INVISIBLE
            }
            40 -> {
                reactionTextAngry?.visibility = View.INVISIBLE
            }
            50 -> {
                reactionTextDislike?.visibility = View.INVISIBLE
            }
        }

        // Vibration depends only on the flag, so it also happens for unknown reaction codes.
        if (hasVibrator)
            vibrate()
    }

    /**
     * To Set Caption Up
     */
    override fun onCaptionUp(reactionType: Int, xPosition: Int, hasVibrator: Boolean) {
        // Uses the same codes as onCaptionDown; setupCaption also makes the view visible.
        when (reactionType) {
            5 -> {
                reactionTextLike?.visibility = View.VISIBLE
            }
            10 -> {
                setupCaption(reactionTextSmile, xPosition)
            }
            20 -> {
                setupCaption(reactionTextAmazing, xPosition)
            }
            30 -> {
                setupCaption(reactionTextSad, xPosition)
            }
            40 -> {
                setupCaption(reactionTextAngry, xPosition)
            }
            50 -> {
                reactionTextDislike?.visibility = View.VISIBLE
            }
        }
        if (hasVibrator)
            vibrate()
    }

    /**
     * To View Reaction Like
     */
    fun setCaptionViewLike(textView: TextView?) {
        this.reactionTextLike = textView
    }

    /**
     * To View Reaction Smile
     */
    fun setCaptionViewSmile(textView: TextView?) {
        this.reactionTextSmile = textView
    }

    /**
     * To View Reaction Amazing
     */
    fun setCaptionViewAmazing(textView: TextView?) {
        this.reactionTextAmazing = textView
    }

    /**
     * To View Reaction Sad
     */
    fun setCaptionViewSad(textView: TextView?) {
        this.reactionTextSad = textView
    }

    /**
     * To View Reaction Angry
     */
    fun setCaptionViewAngry(textView: TextView?) {
        this.reactionTextAngry = textView
    }

    /**
     * To View Reaction Dislike
     */
    fun setCaptionViewDislike(textView: TextView?) {
        this.reactionTextDislike = textView
    }
}
