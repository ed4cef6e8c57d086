/*
 * Shows one emoji reaction as an icon, a count label and a tinted background. setReaction() fills
 * these from a ReactionUnit and records its type. select() and deselect() then use that type to
 * switch between the normal and the chat-on icon, each with a short bounce animation. The
 * bubbledUp flag makes both methods no-ops when the view is already in the requested state.
 */
package ru.belrolia.reader4.ui.view

import africa.sputniknews.R

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.DeviceUtils
import androidx.core.content.ContextCompat
import com.IconBounceAnimation
import com.ReactionUiHelper

import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.reaction.ReactionUnit

/**
 * При локальном нажатии на emoji - иконка увеличивается.
 */
class ReactionView : RelativeLayout {
    private lateinit var numberReaction: TextView
    private lateinit var imageIcon: AppCompatImageView
    private lateinit var imageBg: View

    /**
     * True between select() and the next deselect(); setReaction() does not reset it.
     */
    var bubbledUp = false
    /**
     * Defaults to 5, which every when block below maps through its else branch to the like assets.
     */
    var reactionType = 5

    /**
     * Kotlin types these hex literals as Long, so they are passed through toInt() when used as
     * color ints.
     */
    private val textColorOn = 0xffffffff
    private val textColorAlt = 0xff7f7f7f
    private val textColorOff = 0xff888888

    /**
     * attrs is non-null here, so this view can only be created from XML or with an explicit
     * AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    fun setReaction(reaction: ReactionUnit, orientation: Int) {
        imageIcon.setImageResource(ReactionUiHelper.getIcon(reaction))
        numberReaction.text = ReactionUiHelper.getLabel(reaction)

        // Orientation 0 selects the idle background; any other value selects the active one.
        if (orientation == 0) {
            imageBg.background = idleBackground
        } else {
            imageBg.background = activeBackground
        }

        ReactionUiHelper.applyIconState(reaction, imageBg)
        reactionType = reaction.type

        // Reaction types: 5 like, 10 haha, 20 wow, 30 sad, 40 angry, 50 dislike
        val backgroundRes = when (reaction.type) {
            10 -> R.color.emoji_haha
            20 -> R.color.emoji_wow
            30 -> R.color.emoji_sad
            40 -> R.color.emoji_angry
            50 -> R.color.emoji_dislike
            else -> R.color.emoji_like
        }

        // Assigned after the orientation background and applyIconState(), so an active reaction
        // always ends with its emoji color as the background.
        if (reaction.isOn) {
            imageBg.background = ContextCompat.getDrawable(context, backgroundRes)
            numberReaction.setTextColor(textColorOn.toInt())
        } else {
            numberReaction.setTextColor(textColorOff.toInt())
        }
    }

    fun deselect() {
        // The guard makes repeated calls harmless and keeps the animation from restarting.
        if (!bubbledUp) return
        bubbledUp = false
        val iconRes = when (reactionType) {
            10 -> R.drawable.ic_haha_emoji
            20 -> R.drawable.ic_wow_emoji
            30 -> R.drawable.ic_sad_emoji
            40 -> R.drawable.ic_angry_emoji
            50 -> R.drawable.ic_dislike_emoji
            else -> R.drawable.ic_like_emoji
        }
        imageIcon.setImageResource(iconRes)
        // Bounces back to the resting 26dp size.
        val animation: Animation = IconBounceAnimation(imageIcon, DeviceUtils.dpToPx(26))
        animation.duration = 130L
        imageIcon.startAnimation(animation)
    }

    fun select(needVibration: Boolean) {
        if (bubbledUp) return
        bubbledUp = true
        // Vibration fires only on the transition into the selected state, because of the early
        // return above.
        if (needVibration) vibrate2()

        val iconRes = when (reactionType) {
            10 -> R.drawable.ic_haha_emoji_chat_on
            20 -> R.drawable.ic_wow_emoji_chat_on
            30 -> R.drawable.ic_sad_emoji_chat_on
            40 -> R.drawable.ic_angry_emoji_chat_on
            50 -> R.drawable.ic_dislike_emoji_chat_on
            else -> R.drawable.ic_like_emoji_chat_on
        }
        imageIcon.setImageResource(iconRes)
        // Enlarges to 1.8 times the resting size; if dpToPx(26) gives 78px, the target is 140px,
        // since 140.4 is truncated by toInt().
        val animation: Animation = IconBounceAnimation(imageIcon, (DeviceUtils.dpToPx(26) * 1.8f).toInt())
        animation.duration = 130L
        imageIcon.startAnimation(animation)
    }

    fun init(context: Context) {
        gravity = Gravity.CENTER

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.reaction_view, this, true)

        numberReaction = findViewById<TextView>(R.id.reaction_number)
        imageIcon = findViewById<AppCompatImageView>(R.id.reaction_image)
        imageBg = findViewById<View>(R.id.reaction_background)
    }

    fun vibrate2() {
        // Uses the application instance rather than this view's context, giving a fixed 30 ms
        // pulse.
        val vibrator = ReaderApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(30);
    }

    companion object {
        /**
         * Built once, when the companion object is first used, from the application instance, so
         * ReaderApp must already be created by then. Both drawables are shared by every
         * ReactionView.
         */
        val idleBackground: Drawable =
            ColorDrawable(ContextCompat.getColor(ReaderApp.getInstance(), R.color.stroke))
        val activeBackground: Drawable =
            ColorDrawable(ContextCompat.getColor(ReaderApp.getInstance(), R.color.stroke))

        val MAX_ITEMS = 8
    }
}
