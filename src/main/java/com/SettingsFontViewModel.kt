/*
 * Both values are Compose MutableState; a write to either recomposes its readers, and the two are
 * kept apart.
 */
package com

import androidx.compose.runtime.MutableState

/**
 * State of the font size picker: the slider position while it moves, and the applied font size
 * step (0..4) once it is released.
 */
interface SettingsFontViewModel {
    val sliderValue: MutableState<Float>
    val fontSize: MutableState<Float>
}
