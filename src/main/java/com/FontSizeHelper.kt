/*
 * Both functions only attach the sp unit to the number: fixed takes whole sizes, scaled fractional
 * ones, and neither scales anything.
 */
package com

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text sizes of the Compose texts in sp: a style's own size, or one already scaled by the font
 * setting.
 */
object FontSizeHelper {

    fun fixed(size: Int): TextUnit = size.sp

    fun scaled(size: Float): TextUnit = size.sp
}
