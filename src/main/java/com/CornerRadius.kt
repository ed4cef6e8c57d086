@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com

import androidx.compose.ui.geometry.toStringAsFixed
import androidx.compose.ui.util.packFloats

/**
 * Class to represent (x,y) values of a radius of a corner, packed into a single [Long]: the x value
 * in the upper 32 bits and the y value in the lower 32 bits.
 */
@JvmInline
value class CornerRadius(private val packedValue: Long) {

    /**
     * The radius value representing the x-axis radius of the oval if this corner is approximated by
     * a quarter oval.
     */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The radius value representing the y-axis radius of the oval if this corner is approximated by
     * a quarter oval.
     */
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())


    companion object {
        /**
         * A corner radius of zero on both axes.
         */
        val Zero: CornerRadius = CornerRadius(packFloats(0.0f, 0.0f))

    }

    /**
     * Equal axes print the circular form. NaN never equals itself, so a NaN radius always prints
     * the elliptical form.
     */
    override fun toString() = if (x == y) {
        "CornerRadius.circular(${x.toStringAsFixed(1)})"
    } else {
        "CornerRadius.elliptical(${x.toStringAsFixed(1)}, ${y.toStringAsFixed(1)})"
    }
}
