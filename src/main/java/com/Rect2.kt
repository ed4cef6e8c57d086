/*
 * Holds an axis-aligned rectangle as four edge coordinates. Sizes, corners and the center are two
 * floats packed into one Long by packFloats, the first being x or width and the second y or
 * height. The suppression gives access to Compose's internal packing and formatting helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com

import androidx.compose.ui.geometry.toStringAsFixed
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

data class Rect2(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
){
    inline val width: Float get() = right - left
    inline val height: Float get() = bottom - top
    inline val size: Long get() = packFloats(this.width, this.height)
    inline val topLeft: Long get() = packFloats(this.left, this.top)
    inline val bottomRight: Long get() = packFloats(this.right, this.bottom)
    /**
     * For (0,0,10,4) this packs the point (5,2).
     */
    inline val center: Long
        get() = packFloats(left + width / 2f, top + height / 2f)

    /**
     * Edges that only touch do not count as overlapping: right 10 against other.left 10 gives
     * false.
     */
    fun overlaps(other: Rect2): Boolean {
        return !(right <= other.left) && !(other.right <= left) &&
                !(bottom <= other.top) && !(other.bottom <= top)
    }
    /**
     * Left and top edges are inclusive and right and bottom are exclusive, so (0,0,10,10) holds
     * (0,5) but not (10,5).
     */
    fun contains(offset: Long): Boolean {
        return unpackFloat1(offset) >= left && unpackFloat1(offset) < right && unpackFloat2(offset) >= top && unpackFloat2(offset) < bottom
    }

    /**
     * Disjoint inputs give an inverted rectangle: (0,0,5,5) with (10,10,20,20) yields (10,10,5,5),
     * whose width is -5.
     */
    infix fun intersect(other: Rect2): Rect2 {
        return Rect2(
            left = kotlin.math.max(left, other.left),
            top = kotlin.math.max(top, other.top),
            right = kotlin.math.min(right, other.right),
            bottom = kotlin.math.min(bottom, other.bottom)
        )
    }
    fun translate(translateX: Float, translateY: Float): Rect2 {
        return Rect2(left + translateX, top + translateY, right + translateX, bottom + translateY)
    }
    fun translateBy(offset: Long): Rect2 {
        return Rect2(
            left + unpackFloat1(offset),
            top + unpackFloat2(offset),
            right + unpackFloat1(offset),
            bottom + unpackFloat2(offset)
        )
    }
    companion object {
        val Zero = Rect2(0.0f, 0.0f, 0.0f, 0.0f)
    }

    override fun toString(): String {
        return "Rect.fromLTRB(${left.toStringAsFixed(1)}, ${top.toStringAsFixed(1)}, ${right.toStringAsFixed(1)}, ${bottom.toStringAsFixed(1)})"
    }
}
