/*
 * Two composable overloads draw a Material Text whose size and weight come from a
 * ComposeFontStyle: one takes a ready string, the other a string resource plus an extra font
 * setting. Each asks FontPreferenceCheck whether sizes are fixed for the app. If they are, the
 * style size goes straight to FontSizeHelper.fixed; otherwise RiaCorePrefs is fetched from Koin
 * and its scaled size goes to FontSizeHelper.scaled. Color, size, weight and family are passed
 * both as Text arguments and inside a TextStyle that also turns off font padding.
 */
package ria.ui.views

import android.app.Application
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.FontPreferenceCheck
import com.FontSizeHelper
import com.FontStyleHelper
import org.koin.androidx.compose.getKoin
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs

@Composable
fun RiaViewText(
    fontFamily: FontFamily,
    app: Application,
    modifier: Modifier = Modifier,
    text: String,
    @ColorRes colorId: Int,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: TextAlign = TextAlign.Start,
) {
    val styleSize: Int = FontStyleHelper.sizeOf(style)

    // The fixed-or-scaled check is read on every composition rather than remembered, so each
    // recomposition uses the current preference.
    val fontSize: TextUnit = if (FontPreferenceCheck.isFixed(app)) {
        FontSizeHelper.fixed(styleSize)
    } else {
        // The Koin lookup happens only in the scaled branch, so RiaCorePrefs need not be
        // resolvable while sizes are fixed.
        val cachedSettings = getKoin().get<RiaCorePrefs>()
        FontSizeHelper.scaled(cachedSettings.getScaledFontSize(styleSize))
    }

    val fontWeight = FontStyleHelper.weightOf(style)

    // Explicit Text arguments take precedence over the same fields in style, so the TextStyle
    // mainly contributes includeFontPadding = false, which drops the extra font padding above and
    // below the glyphs.
    Text(
        modifier = modifier,
        color = colorResource(colorId),
        text = text,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        style = TextStyle(
            color = colorResource(colorId),
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false,
            ),
        ),
    )
}

@Composable
fun RiaViewText(
    fontFamily: FontFamily,
    app: Application,
    modifier: Modifier = Modifier,
    @StringRes id: Int,
    @ColorRes colorId: Int,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: TextAlign = TextAlign.Start,
    fontSetting: Float,
) {
    val styleSize: Int = FontStyleHelper.sizeOf(style)

    val fontSize: TextUnit = if (FontPreferenceCheck.isFixed(app)) {
        FontSizeHelper.fixed(styleSize)
    } else {
        val cachedSettings = getKoin().get<RiaCorePrefs>()
        // Unlike the string overload, this one passes the caller's fontSetting to
        // getScaledFontSize along with the style size.
        FontSizeHelper.scaled(cachedSettings.getScaledFontSize(styleSize, fontSetting))
    }

    val fontWeight = FontStyleHelper.weightOf(style)

    Text(
        modifier = modifier,
        color = colorResource(colorId),
        text = stringResource(id = id),
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        style = TextStyle(
            color = colorResource(colorId),
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false,
            ),
        ),
    )
}
