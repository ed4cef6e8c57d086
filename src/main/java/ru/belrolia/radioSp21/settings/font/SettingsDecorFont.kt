/*
 * Shows the font-size setting as a stepped slider above two sample texts, one in a header style
 * and one in a paragraph style. The view model holds two separate values. The slider writes its
 * position into sliderValue on every drag step. Both samples read fontSize, which takes the
 * slider's value only when the drag ends. The preview therefore shows the committed size, not the
 * size under the thumb.
 */
package ru.belrolia.radioSp21.settings.font

import africa.sputniknews.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.SettingsFontViewModel
import ria.ui.views.styles.ComposeFontStyle
import ru.belrolia.radioSp21.compose.views.SettingsTextWithFontSize

@Composable
fun SettingsDecorFont(vm: SettingsFontViewModel) {
    // Horizontal padding comes from a shared dimension resource. The 16dp spacing separates the
    // slider from each sample text.
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.settings_horizontal_padding)),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // valueRange 0f..4f with steps = 3 gives five stops: 0, 1, 2, 3 and 4. steps counts only
        // the positions between the two ends, so widening the range without raising steps would
        // give fractional stops. The thumb and both tracks share one tint, so only the white ticks
        // mark the stops.
        Slider(
            value = vm.sliderValue.value,
            onValueChange = { newValue -> vm.sliderValue.value = newValue },
            modifier = Modifier,
            valueRange = 0f..4f,
            steps = 3,
            // the applied font size only changes once the user releases the slider
            onValueChangeFinished = { vm.fontSize.value = vm.sliderValue.value },
            colors = SliderDefaults.colors(
                thumbColor = colorResource(id = R.color.tint_primary),
                activeTrackColor = colorResource(id = R.color.tint_primary),
                activeTickColor = colorResource(id = R.color.white),
                inactiveTickColor = colorResource(id = R.color.white),
                disabledThumbColor = colorResource(id = R.color.tint_primary),
                inactiveTrackColor = colorResource(id = R.color.tint_primary),
            )
        )
        // fontSetting comes from fontSize rather than sliderValue. The header sample keeps its
        // size while the user drags and resizes only after release.
        SettingsTextWithFontSize(
            modifier = Modifier.fillMaxWidth(),
            id = R.string.settings_title_size_example,
            colorId = R.color.font,
            style = ComposeFontStyle.Header1,
            fontSetting = vm.fontSize.value
        )
        // The paragraph sample gets the same committed value as the header, so one setting scales
        // header and body text together.
        SettingsTextWithFontSize(
            modifier = Modifier.fillMaxWidth(),
            id = R.string.settings_text_size_example,
            colorId = R.color.font,
            style = ComposeFontStyle.Paragraph1Reg,
            fontSetting = vm.fontSize.value
        )
    }
}
