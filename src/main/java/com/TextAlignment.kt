package com

import kotlin.jvm.JvmInline

/**
 * Horizontal alignment of a line of text.
 */
@JvmInline
value class TextAlignment internal constructor(@Suppress("unused") private val value: Int) {

    /**
     * Returns a string representation of the object.
     */
    override fun toString() = when (this) {
        Left -> "Left"
        Right -> "Right"
        Center -> "Center"
        Justify -> "Justify"
        Start -> "Start"
        End -> "End"
        else -> "Invalid"
    }

    companion object {
        /**
         * Values start at 1, so any other wrapped Int, including 0, has no name here and prints as
         * "Invalid".
         */
        val Left = TextAlignment(1)

        val Right = TextAlignment(2)

        val Center = TextAlignment(3)

        val Justify = TextAlignment(4)

        val Start = TextAlignment(5)

        val End = TextAlignment(6)
    }
}
