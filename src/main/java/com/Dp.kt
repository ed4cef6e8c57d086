/*
 * Wraps a Float in an inline value class ordered by its value, with NaN used as the unspecified
 * marker that toString reports separately.
 */
package com

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {

    override fun compareTo(other: Dp) = value.compareTo(other.value)

    companion object {

        val Zero = Dp(0f)
        val Infinity = Dp(Float.POSITIVE_INFINITY)

        val Unspecified = Dp(Float.NaN)
    }

    override fun toString(): String {
        return if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
    }
}
