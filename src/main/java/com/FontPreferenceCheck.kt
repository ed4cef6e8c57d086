/*
 * Both checks read only Compose's LocalInspectionMode, so each returns true while a layout preview
 * renders and false in the running app; being composable, they can be called only during
 * composition.
 */
package com

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Whether Compose texts keep their style's own size and the default font family. That is the
 * case in the layout preview (inspection mode), where neither the stored font setting (Koin) nor
 * the app's font assets are at hand; in the running app both are used.
 */
object FontPreferenceCheck {

    @JvmStatic
    @Composable
    fun isFixed(app: Application): Boolean = LocalInspectionMode.current

    @JvmStatic
    @Composable
    fun isPreferred(app: Application): Boolean = LocalInspectionMode.current
}
