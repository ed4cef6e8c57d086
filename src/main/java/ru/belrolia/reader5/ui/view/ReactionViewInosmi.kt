/*
 * Shows one round reaction button: a small icon over a background, both filled from a ReactionUnit
 * through ReactionUiHelper. init inflates the layout and finds both views, so it has to run before
 * any bind or bubble call; every constructor calls it. bubbleUp and bubbleDown share the bubbledUp
 * flag, which makes each of them act only when the state really changes. Each one starts an
 * IconBounceAnimation on the icon with a target size in pixels.
 */
package ru.belrolia.reader5.ui.view

import africa.sputniknews.R
import android.annotation.TargetApi
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.DeviceUtils
import com.IconBounceAnimation
import com.ReactionUiHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.reaction.ReactionUnit

/**
 * Виджет одной реакции для статьи inosmi (@layout/reaction_view)
 */
class ReactionViewInosmi : RelativeLayout {

    /**
     * Маленькая иконка в центре реакции
     */
    private lateinit var  imageIcon: AppCompatImageView
    /**
     * Скруг бэкграунд реакции
     */
    private lateinit var  imageBg: View

    /**
     * True after bubbleUp and false after bubbleDown. A second call in the same direction returns
     * early, so the animation does not restart.
     */
    var bubbledUp = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        init(context)
    }

    /**
     * Вибросигнал короткий
     */
    private fun vibrate() {
        // Uses the application context, not this view's context, and vibrates for 30 ms.
        val v = ReaderApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        v.vibrate(30)
    }

    /**
     * Only the icon and the background are updated from the reaction; the theme argument is not
     * read here.
     */
    fun bindReaction(reaction: ReactionUnit, theme: Int) {
        imageIcon.setImageResource(ReactionUiHelper.getIconRes(reaction))
        ReactionUiHelper.bindBackground(reaction, imageBg)
    }

    fun bubbleDown() {
        if (!bubbledUp) {
            return
        }
        bubbledUp = false
        // The resting size is 40dp in pixels, for example 80px at a density of 2.
        val sizeDp = DeviceUtils.dpToPx(40)
        val animation = IconBounceAnimation(imageIcon, sizeDp.toInt())
        animation.duration = DURATION_OF_BUBBLE_ANIMATION
        imageIcon.startAnimation(animation)
    }

    fun bubbleUp(vibrate: Boolean) {
        if (bubbledUp) {
            return
        }
        bubbledUp = true
        if (vibrate) {
            vibrate()
        }
        // The raised size is the default width scaled by 1.3. At a density of 2 that is 80px × 1.3
        // = 104px.
        val sizeDp: Int = (DeviceUtils.dpToPx(DEFAULT_IMAGE_WIDTH) * MAX_SCALE_FACTOR_FOR_IMAGE).toInt()
        val animation = IconBounceAnimation(imageIcon, sizeDp)
        animation.duration = DURATION_OF_BUBBLE_ANIMATION
        imageIcon.startAnimation(animation)
    }


    /**
     * Attaches reaction_view to this layout and keeps the icon and background views, which the
     * lateinit fields need before use.
     */
    fun init(context: Context) {
        gravity = Gravity.CENTER
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.reaction_view, this, true)
        imageIcon = findViewById(R.id.reaction_image)
        imageBg = findViewById(R.id.reaction_background)
    }

    companion object {
        const val DEFAULT_IMAGE_WIDTH = 40
        const val MAX_SCALE_FACTOR_FOR_IMAGE = 1.3f
        const val DURATION_OF_BUBBLE_ANIMATION = 130L
    }
}
