/*
 * Packs a width and a height as two float bit patterns in one Long and unpacks them on read. The
 * width sits in the upper 32 bits and the height in the lower 32 bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com

import androidx.compose.ui.geometry.toStringAsFixed
import androidx.compose.ui.util.packFloats
import kotlin.jvm.JvmInline
import kotlin.math.abs
import kotlin.math.min

@JvmInline
value class SizeValue(@PublishedApi internal val packedValue: Long) {
    val width: Float get() {
        // The check compares Long bit patterns, so it matches the NaN sentinel exactly; reading
        // either dimension of an unspecified size throws IllegalStateException.
        check(this.packedValue != UNSPECIFIED) { "Size is unspecified" }
        return Float.fromBits((this.packedValue shr 32).toInt())
    }
    val height: Float get() {
        check(this.packedValue != UNSPECIFIED) { "Size is unspecified" }
        return Float.fromBits((this.packedValue and 0xFFFFFFFFL).toInt())
    }

    /**
     * Uses absolute values, so a negative dimension counts by its magnitude.
     */
    public val minDimension: Float
        inline get() = min(abs(width), abs(height))
    /**
     * True if this [SizeValue] is empty.
     */
    public val isEmpty: Boolean
        inline get() = width <= 0f || height <= 0f

    override fun toString(): String {
        return if (packedValue != UNSPECIFIED) {
            "Size(${width.toStringAsFixed(1)}, ${height.toStringAsFixed(1)})"
        } else {
            "Size.Unspecified"
        }
    }

    companion object {
        /**
         * A [SizeValue] with 0.0 width and height
         */
        val ZERO = SizeValue(packFloats(0.0f, 0.0f)).packedValue
        /**
         * A [SizeValue] with [Float.NaN] width and height, which represents
         * unspecified size.
         */
        val UNSPECIFIED = SizeValue(packFloats(Float.NaN, Float.NaN)).packedValue
    }
}
