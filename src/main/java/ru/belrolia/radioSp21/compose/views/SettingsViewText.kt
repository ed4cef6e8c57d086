package ru.belrolia.radioSp21.compose.views

import africa.sputniknews.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ComposeFonts
import com.ResourceStrings
import com.TextAlignValues
import ria.ui.views.RiaText
import ria.ui.views.RiaTextWithFontSize
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.reader4.ReaderApp

// Resolves the string resource and shows it like the plain text variant.
@Composable
fun SettingsTextById(
    modifier: Modifier = Modifier,
    id: Int,
    colorId: Int = R.color.font,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: Int = TextAlignValues.Companion.defaultAlign()
) {
    SettingsTextByString(
        modifier,
        ResourceStrings.stringResource(id),
        colorId,
        style,
        textAlign
    )
}

/**
 * Shared defaults with the other variants: R.color.font colour, Paragraph1Reg style and the
 * default alignment.
 */
@Composable
fun SettingsTextByString(
    modifier: Modifier = Modifier,
    text: String,
    colorId: Int = R.color.font,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: Int = TextAlignValues.Companion.defaultAlign()
) {
    // The font family is derived from the same style that is passed on, so family and style always
    // stay consistent.
    val fontFamily = ComposeFonts.fontFamily(style)
    RiaText(
        fontFamily = fontFamily,
        context = ReaderApp.getInstance2(),
        modifier = modifier,
        text = text,
        colorResId = colorId,
        style = style,
        textAlign = textAlign
    )
}

@Composable
fun SettingsTextWithFontSize(
    modifier: Modifier = Modifier,
    id: Int,
    colorId: Int = R.color.font,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: Int = TextAlignValues.Companion.defaultAlign(),
    fontSetting: Float
) {
    // Unlike SettingsTextByString, the string id is handed through unresolved, and fontSetting
    // carries the size choice to RiaTextWithFontSize.
    val fontFamily = ComposeFonts.fontFamily(style)
    RiaTextWithFontSize(
        fontFamily = fontFamily,
        context = ReaderApp.getInstance2(),
        modifier = modifier,
        stringId = id,
        colorResId = colorId,
        style = style,
        textAlign = textAlign,
        fontSetting = fontSetting
    )
}
