/*
 * Builds two settings-screen pieces: a fixed-size, flat, rounded text button and a plain image
 * from a drawable resource. The button takes a string resource plus optional color and font
 * resources. When `enabled` is false, it switches to the tertiary background and label colors and
 * ignores clicks itself, because `enabled` is never passed to `Button`.
 */
package ru.belrolia.radioSp21.compose

import africa.sputniknews.R
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.radioSp21.compose.views.SettingsTextById

/**
 * The caller's modifier comes first in the chain, and the fixed 343 by 54 dp size is appended
 * after it.
 */
@Composable
fun SettingsTextButton(
    modifier: Modifier = Modifier,
    @StringRes textId: Int,
    @ColorRes textColorId: Int = R.color.label_on_tint,
    @ColorRes bgColorId: Int = R.color.tint_primary,
    fontStyle: ComposeFontStyle = ComposeFontStyle.Header4,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val corners = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
        bottomStart = 10.dp,
        bottomEnd = 10.dp,
    )

    // Because `Button` keeps its default enabled state, clicks reach this lambda even when
    // disabled, and only the check inside stops `onClick` from running.
    Button(
        onClick = {
            if (enabled) {
                onClick()
            }
        },
        modifier = modifier
            .width(343.dp)
            .height(54.dp),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        shape = corners,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (enabled) {
                colorResource(id = bgColorId)
            } else {
                colorResource(
                    id = R.color.bg_tertiary
                )
            }
        )
    ) {
        // The text color follows the same flag as the background, so a disabled button pairs
        // `label_tertiary` text with `bg_tertiary`.
        val colorId = if (enabled) {
            textColorId
        } else {
            R.color.label_tertiary
        }
        SettingsTextById(
            id = textId,
            colorId = colorId,
            style = fontStyle
        )
    }
}

@Composable
fun SettingsTextIcon(
    @DrawableRes id: Int,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(id = id),
        contentDescription = "",
        modifier = modifier
    )
}
