/*
 * Image view that measures its own screen Y on every draw of its window and pushes its content
 * down with top padding once it rises above a line at toolbar plus status bar height. The line is
 * set when the view is attached, and the height is recorded on each layout. The draw listener is
 * added on attach and removed on detach.
 */
package ru.belrolia.radioSp21.views.decoration

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import ru.belrolia.reader5.util.ScreenUtils

class TopTriangleDecor : AppCompatImageView, ViewTreeObserver.OnDrawListener {

    var parentView: RelativeLayout? = null
    private var layoutScreenY = 0
    private var layoutHeight = 0
    private var targetOffset = 0
    /**
     * Int.MIN_VALUE marks "not captured yet"; the first onDraw copies targetOffset into it.
     */
    private var initialOffset = Int.MIN_VALUE
    /**
     * Screen Y from the previous draw; if it is unchanged, the padding update is skipped.
     */
    private var lastScreenY = 0
    var topBg: View? = null
    private val tag = "TopTriangleDecor"

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context?) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent must be a RelativeLayout, or this cast throws.
        parentView = parent as RelativeLayout
        targetOffset = ScreenUtils.getToolbarHeight(context) + ScreenUtils.getStatusBarHeight(context)
        viewTreeObserver.addOnDrawListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnDrawListener(this)
    }

    // Pads the top so the view follows its screen position relative to the offset below the toolbar.
    override fun onDraw() {
        val screenY = getScreenY(this)

        if (initialOffset == Int.MIN_VALUE) {
            initialOffset = targetOffset
        }
        // A draw where the view has not moved returns here, so setPadding is not called on every
        // frame.
        if (lastScreenY == screenY) {
            return
        }

        lastScreenY = screenY

        if (initialOffset == Int.MIN_VALUE) {
            return
        }

        val topOffs = initialOffset - screenY
        var fraction = topOffs.toFloat() / layoutHeight.toFloat()

        // Clamping keeps the padding between 0 and the full layout height. Before the first layout
        // the height is 0, the division gives infinity or NaN, and both end as padding 0.
        fraction = if (fraction < 0f) 0f else fraction
        fraction = if (fraction > 1f) 1f else fraction

        val newOffsToSet = (layoutHeight.toFloat() * fraction).toInt()
        setPadding(0, newOffsToSet, 0, 0)

        // The position is read again so the next draw compares against the value measured after
        // the padding was set.
        lastScreenY = getScreenY(this)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutScreenY = getScreenY(this)
        // This height is the full range of padding that onDraw can apply.
        layoutHeight = bottom - top
        visibility = View.GONE
    }

    private fun getScreenY(v: View): Int {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        // Index 1 of the location array is the view's top edge in screen pixels.
        return loc[1]
    }
}
