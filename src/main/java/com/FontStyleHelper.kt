/*
 * Paired lookups: sizeOf gives a style's size in sp and weightOf gives its weight.
 */
package com

import androidx.compose.ui.text.font.FontWeight
import ria.ui.views.styles.ComposeFontStyle

/**
 * Size (sp) and weight of each ComposeFontStyle: the headers and Paragraph1Med are medium, the
 * other paragraphs regular, as in ComposeFontFamilies.
 */
object FontStyleHelper {

    /**
     * The when lists every style with no else branch, so a new ComposeFontStyle will not compile
     * until it gets a size.
     */
    fun sizeOf(style: ComposeFontStyle): Int = when (style) {
        ComposeFontStyle.Header1 -> 28
        ComposeFontStyle.Header2 -> 22
        ComposeFontStyle.Header3 -> 20
        ComposeFontStyle.Header4 -> 17
        ComposeFontStyle.Paragraph1Reg, ComposeFontStyle.Paragraph1Med -> 17
        ComposeFontStyle.Paragraph2Reg -> 15
        ComposeFontStyle.Paragraph3Reg -> 13
        ComposeFontStyle.Paragraph4Reg -> 11
    }

    /**
     * Only the four Reg paragraphs are Normal; any other style, including one added later, falls
     * to Medium.
     */
    fun weightOf(style: ComposeFontStyle): FontWeight = when (style) {
        ComposeFontStyle.Paragraph1Reg, ComposeFontStyle.Paragraph2Reg,
        ComposeFontStyle.Paragraph3Reg, ComposeFontStyle.Paragraph4Reg -> FontWeight.Normal
        else -> FontWeight.Medium
    }
}
