/*
 * Loading indicator that inflates its layout into itself and shows either the left-to-right or
 * right-to-left progress variant based on locale direction. It pulses a center image by animating
 * that image's width and height. startLoadingAnimation shows the image and runs the pulse, and
 * stopLoadingAnimation hides the image and cancels the pulse. destroy cancels and drops the
 * animator; after that, start only makes the image visible.
 */
package ru.belrolia.inosmi.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.DeviceUtils
import com.LocaleUtils
import com.ProgressViewBinding
import ru.belrolia.reader5.ui.view.ReaderImageView

class ProgressView : RelativeLayout {
    private var centerAnimatedView: ReaderImageView? = null
    private var imageViewObjectAnimator: ValueAnimator? = null

    /**
     * Every constructor runs init, so the view works whether it is created in code or inflated
     * from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }


    private fun init(context: Context) {
        val binding = ProgressViewBinding.inflate(LayoutInflater.from(context), this)
        centerAnimatedView = binding.centerAnimatedView
        // The size runs from 0 to 92 dp in pixels; REVERSE repeat with a 1000 ms duration makes
        // the image grow for one second, then shrink for one second, endlessly.
        imageViewObjectAnimator = ValueAnimator.ofInt(0, DeviceUtils.dpToPx(92))
        imageViewObjectAnimator!!.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            // The cast expects the image's parent to be this RelativeLayout; reassigning the
            // params requests a new layout on every frame.
            val layoutParams = centerAnimatedView!!.layoutParams as LayoutParams
            layoutParams.width = animatedValue
            layoutParams.height = animatedValue
            centerAnimatedView!!.layoutParams = layoutParams
        }

        if (LocaleUtils.isRtl()) {
            binding.progressLtr.visibility = View.GONE
            binding.progressRtl.visibility = View.VISIBLE
        } else {
            binding.progressLtr.visibility = View.VISIBLE
            binding.progressRtl.visibility = View.GONE
        }
        imageViewObjectAnimator!!.repeatCount = ValueAnimator.INFINITE
        imageViewObjectAnimator!!.repeatMode = ValueAnimator.REVERSE
        imageViewObjectAnimator!!.duration = 1000
    }

    fun destroy() {
        cancelAnim()
        // Once this is null, startLoadingAnimation still shows the image but has no animator to
        // run.
        imageViewObjectAnimator = null
    }

    fun startLoadingAnimation() {
        centerAnimatedView?.visibility = View.VISIBLE
        imageViewObjectAnimator?.start()
    }

    fun stopLoadingAnimation() {
        centerAnimatedView?.visibility = View.GONE
        // Cancelling leaves the image at its current animated size; the next start runs from 0
        // again.
        cancelAnim()
    }

    private fun cancelAnim() {
        if (imageViewObjectAnimator != null) {
            imageViewObjectAnimator?.cancel()
        }
    }
}
