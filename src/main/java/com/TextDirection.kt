package com

import kotlin.jvm.JvmInline

@JvmInline
value class TextDirection internal constructor(@Suppress("unused") private val value: Int) {

    /**
     * Returns a string representation of the object.
     */
    override fun toString() = when (this) {
        Ltr -> "Ltr"
        Rtl -> "Rtl"
        Content -> "Content"
        ContentOrLtr -> "ContentOrLtr"
        ContentOrRtl -> "ContentOrRtl"
        else -> "Invalid"
    }

    /**
     * Values run 1 to 5. Any other wrapped Int, including 0, matches no constant and prints as
     * "Invalid".
     */
    companion object {
        /**
         * Left to right text direction
         */
        val Ltr = TextDirection(1)

        /**
         * Right to left text direction
         */
        val Rtl = TextDirection(2)

        val Content = TextDirection(3)

        val ContentOrLtr = TextDirection(4)

        val ContentOrRtl = TextDirection(5)
    }
}
