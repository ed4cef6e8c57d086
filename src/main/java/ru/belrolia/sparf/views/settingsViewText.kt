/*
 * Renders settings-screen text through RiaViewText, filling in defaults for color, style and
 * alignment.
 */
package ru.belrolia.sparf.views

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import africa.sputniknews.R
import com.ComposeFontFamilies
import ria.ui.views.RiaViewText
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.reader4.ReaderApp

/**
 * colorId must be a color resource id, not a color value.
 */
@Composable
fun SettingsText(
    modifier: Modifier = Modifier,
    text: String,
    @ColorRes colorId: Int = R.color.font,
    style: ComposeFontStyle = ComposeFontStyle.Paragraph1Reg,
    textAlign: TextAlign = TextAlign.Start,
) {
    // The font family is looked up from the chosen style during composition. Arguments are passed
    // by position, so their order must match RiaViewText's parameter order.
    RiaViewText(
        ComposeFontFamilies.fontFamilyFor(style, currentComposer, 0),
        ReaderApp.getInstance2(),
        modifier,
        text,
        colorId,
        style,
        textAlign,
    )
}
