/*
 * Shows settings-screen text through RiaViewText, choosing a font family for the given style and
 * passing the ReaderApp instance each time. SettingsTextById resolves a string resource and
 * delegates to SettingsTextByString. SettingsTextWithFontSize goes to RiaViewText directly and
 * adds a font setting. All three default to the font color resource, Paragraph1Reg style and start
 * alignment.
 */
package ru.belrolia.radioSp21.compose.views

import africa.sputniknews.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ComposeFontFamilies
import ria.ui.views.RiaViewText
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.reader4.ReaderApp

// Resolves the string resource and shows it like the plain text variant.
@Composable
fun SettingsTextById(
    modifier: Modifier = Modifier,
    id: Int,
    colorId: Int = R.color.font,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: TextAlign = TextAlign.Start
) {
    // stringResource is read during composition, so the shown text follows the current
    // configuration's locale.
    SettingsTextByString(
        modifier,
        stringResource(id),
        colorId,
        style,
        textAlign
    )
}

/**
 * Shows text that is already resolved; colorId is a color resource id, such as R.color.font, not a
 * color value.
 */
@Composable
fun SettingsTextByString(
    modifier: Modifier = Modifier,
    text: String,
    colorId: Int = R.color.font,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: TextAlign = TextAlign.Start
) {
    // The family is looked up from style on each composition, so family and style stay matched.
    val fontFamily = ComposeFontFamilies.fontFamilyFor(style, currentComposer, 0)
    RiaViewText(
        fontFamily = fontFamily,
        app = ReaderApp.getInstance2(),
        modifier = modifier,
        text = text,
        colorId = colorId,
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
    textAlign: TextAlign = TextAlign.Start,
    fontSetting: Float
) {
    // Unlike SettingsTextByString, the string id is handed through unresolved, and fontSetting
    // carries the size choice to RiaViewText.
    val fontFamily = ComposeFontFamilies.fontFamilyFor(style, currentComposer, 0)
    RiaViewText(
        fontFamily = fontFamily,
        app = ReaderApp.getInstance2(),
        modifier = modifier,
        id = id,
        colorId = colorId,
        style = style,
        textAlign = textAlign,
        fontSetting = fontSetting
    )
}
