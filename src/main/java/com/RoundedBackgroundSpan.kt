/*
 * Replacement span that reserves room for the text plus padding and paints a rounded background
 * behind it.
 */
package com

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text on a rounded rectangle of the given colour; the corner radius is also
 * the horizontal padding, in pixels.
 */
class RoundedBackgroundSpan(private val backgroundColor: Int, private val radius: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // a line made of this span alone takes its height from these metrics
        fm?.let { paint.getFontMetricsInt(it) }
        // The width is the measured text plus the radius on each side, truncated: 40.6 px of text
        // with radius 8 takes 56 px.
        return (paint.measureText(text, start, end) + 2 * radius).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val textColor = paint.color
        // The rectangle spans the whole line height and takes its width from getSize, so the
        // background matches the reserved room.
        val rect = RectF(x, top.toFloat(), x + getSize(paint, text, start, end, null), bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        // The paint is shared with the rest of the text, so its colour is restored before the text
        // is drawn.
        paint.color = textColor
        canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
    }
}
