package com

import androidx.compose.ui.unit.TextUnitType

/**
 * Text unit provides support for sp and em text units.
 */
@kotlin.jvm.JvmInline
value class TextUnit
/**
 * Packing unit and value into one Long keeps this value class to a single primitive field.
 */
@PublishedApi
internal constructor(
    /**
     * The packed value: the unit type in bits 32..39 and the float value in the lower 32 bits.
     */
    @PublishedApi
    internal val packedValue: Long
) {
    companion object {
        /**
         * A special unspecified representation of [TextUnit].
         */
        val Unspecified = TextUnit(0L or (Float.NaN.toBits().toLong() and 0xFFFFFFFFL))

        /**
         * Indexed by the unit bits, so array order must match the packed encoding: 0, 1, 2.
         */
        private val unitTypes = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )
    }

    /**
     * The raw type discriminator bits.
     */
    val unitMask: Long
        get() = packedValue and 0xFF00000000L

    /**
     * The unit type of the TextUnit.
     */
    val type: TextUnitType
        get() = unitTypes[(unitMask ushr 32).toInt()]

    /**
     * The float value of the TextUnit.
     */
    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Return a string representation of this [TextUnit] value.
     */
    override fun toString(): String {
        // A unit index beyond 2 throws from the array lookup before reaching the else branch.
        return when (type) {
            TextUnitType.Unspecified -> "Unspecified"
            TextUnitType.Sp -> "$value.sp"
            TextUnitType.Em -> "$value.em"
            else -> "Invalid"
        }
    }
}
