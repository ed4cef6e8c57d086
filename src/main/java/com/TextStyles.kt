/*
 * Builds Compose text styles from a ComposeFontStyle: fontParamsOf picks the font family, and
 * textStyleOf adds size, weight and colour. The size follows a stored preference: when it is fixed
 * the style's size is used as is, otherwise RiaCorePrefs scales it.
 */
package com

import android.app.Application
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import org.koin.androidx.compose.getKoin
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs

/**
 * The font family of a style (regular or medium, see ComposeFontFamilies).
 */
@Composable
fun fontParamsOf(style: ComposeFontStyle): FontFamily? =
    ComposeFontFamilies.fontFamilyFor(style, currentComposer, 0)

/**
 * The text style of a style in the given colour, sized like RiaViewText: the style's own size, or
 * that size scaled by the stored font setting.
 */
@Composable
fun textStyleOf(app: Application, fontFamily: FontFamily?, style: ComposeFontStyle, @ColorRes colorId: Int): TextStyle {
    // Both branches start from the same style size; only the scaled branch passes it through the
    // stored font setting.
    val styleSize = FontStyleHelper.sizeOf(style)
    val fontSize = if (FontPreferenceCheck.isFixed(app)) {
        FontSizeHelper.fixed(styleSize)
    } else {
        // RiaCorePrefs is fetched from Koin only on this branch, at each call.
        FontSizeHelper.scaled(getKoin().get<RiaCorePrefs>().getScaledFontSize(styleSize))
    }
    // includeFontPadding false drops the extra space the platform adds above and below the text.
    return TextStyle(
        color = colorResource(colorId),
        fontSize = fontSize,
        fontWeight = FontStyleHelper.weightOf(style),
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
}
