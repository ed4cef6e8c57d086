/*
 * Each draw rebuilds one reused Path from the current size and clips the parent's drawing to it,
 * so the shape follows any size change without extra state.
 */
package ru.belrolia.reader5.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

/**
 * Catalog card image cut to a parallelogram: the top edge is shifted to the end by a sixth of the
 * height.
 */
class ParallelogramImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScaledImageView(context, attrs) {

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // Example: a view 120 px tall gets a slant of 20, so the top edge runs from x=20 to the
        // right edge and the bottom edge from 0 to width-20.
        val slant = height / 6f
        path.reset()
        path.moveTo(slant, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width - slant, height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
