package com

import android.util.Half
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.connect

/**
 * A color packed into a single [ULong]. The lowest 6 bits hold the id of its color space. Colors in
 * color space 0 keep 8-bit ARGB components in the upper 32 bits, other color spaces keep
 * half-precision red, green and blue components and a 10-bit alpha.
 */
@JvmInline
value class ColorValue(val value: ULong) {

    /**
     * The alpha component of the color in the range [0..1].
     */
    val alpha: Float
        get() {
            val component: Float
            val maxValue: Float
            // Color space id 0 selects the 8-bit layout, where alpha is the top byte: 0x80 gives
            // 128 / 255 ≈ 0.502.
            if ((value and 0x3FUL) == 0UL) {
                component = ((value shr 56) and 0xFFUL).toFloat()
                maxValue = 255.0f
            } else {
                // In other color spaces the 10-bit alpha sits just above the 6-bit id, in bits
                // 6..15, so 1023 maps to 1.0.
                component = ((value shr 6) and 0x3FFUL).toFloat()
                maxValue = 1023.0f
            }
            return component / maxValue
        }

    /**
     * The red component of the color in its [colorSpace].
     */
    val red: Float
        get() = if ((value and 0x3FUL) == 0UL) {
            ((value shr 48) and 0xFFUL).toFloat() / 255.0f
        } else {
            // Red is bits 48..63, green 32..47 and blue 16..31. The 16 bits are read as a half
            // float, not scaled.
            Half.toFloat(((value shr 48) and 0xFFFFUL).toShort())
        }

    /**
     * The green component of the color in its [colorSpace].
     */
    val green: Float
        get() = if ((value and 0x3FUL) == 0UL) {
            ((value shr 40) and 0xFFUL).toFloat() / 255.0f
        } else {
            Half.toFloat(((value shr 32) and 0xFFFFUL).toShort())
        }

    /**
     * The blue component of the color in its [colorSpace].
     */
    val blue: Float
        get() = if ((value and 0x3FUL) == 0UL) {
            ((value shr 32) and 0xFFUL).toFloat() / 255.0f
        } else {
            Half.toFloat(((value shr 16) and 0xFFFFUL).toShort())
        }

    /**
     * The color space in which the color is defined, looked up by the id in the lowest 6 bits.
     */
    val colorSpace: ColorSpace
        get() = Color(value).colorSpace

    /**
     * Converts this color to the given [colorSpace]. Returns this color when it already is in that
     * color space.
     */
    fun convert(colorSpace: ColorSpace): ColorValue {
        // The same value comes back without a round trip through a connector, so no precision is
        // lost.
        if (colorSpace == this.colorSpace) return this
        val connector = this.colorSpace.connect(colorSpace)
        // Components come out as red, green, blue, alpha and are transformed in place in that
        // order.
        val components = floatArrayOf(red, green, blue, alpha)
        connector.transform(components)
        return ColorValue(Color(components[0], components[1], components[2], components[3], colorSpace).value)
    }

    /**
     * The color space is kept, so the new components are read in this color's own color space.
     */
    fun copy(
        alpha: Float = this.alpha,
        red: Float = this.red,
        green: Float = this.green,
        blue: Float = this.blue,
    ): ColorValue = ColorValue(Color(red, green, blue, alpha, colorSpace).value)

    override fun toString(): String = "Color($red, $green, $blue, $alpha, ${colorSpace.name})"

    companion object {
        /**
         * The constants use 0xAARRGGBB. For example, 0xFF444444 is opaque with each channel 0x44 =
         * 68 / 255 ≈ 0.267.
         */
        val Black: ColorValue = ColorValue(Color(0xFF000000).value)
        val DarkGray: ColorValue = ColorValue(Color(0xFF444444).value)
        val Gray: ColorValue = ColorValue(Color(0xFF888888).value)
        val LightGray: ColorValue = ColorValue(Color(0xFFCCCCCC).value)
        val White: ColorValue = ColorValue(Color(0xFFFFFFFF).value)
        val Red: ColorValue = ColorValue(Color(0xFFFF0000).value)
        val Green: ColorValue = ColorValue(Color(0xFF00FF00).value)
        val Blue: ColorValue = ColorValue(Color(0xFF0000FF).value)
        val Yellow: ColorValue = ColorValue(Color(0xFFFFFF00).value)
        val Cyan: ColorValue = ColorValue(Color(0xFF00FFFF).value)
        val Magenta: ColorValue = ColorValue(Color(0xFFFF00FF).value)
        val Transparent: ColorValue = ColorValue(Color(0).value)
        val Unspecified: ColorValue = ColorValue(Color.Unspecified.value)
    }
}
