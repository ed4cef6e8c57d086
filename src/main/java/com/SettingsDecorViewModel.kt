/*
 * Both values are Compose MutableState, so a write to either one recomposes whatever reads it.
 */
package com

import androidx.compose.runtime.MutableState

/**
 * State of the decor settings screen: the font size step and the font family choice.
 */
interface SettingsDecorViewModel {
    val fontSize: MutableState<Float>
    val fontFamily: MutableState<Float>
}
