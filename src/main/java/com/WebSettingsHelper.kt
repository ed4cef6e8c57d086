/*
 * Holds no state; the result depends only on the flag and the device's API level.
 */
package com

import android.os.Build
import android.webkit.WebSettings

/**
 * Makes a WebView's page follow the app's dark mode. Force dark exists only from API 29, so older
 * devices show the page unchanged.
 */
object WebSettingsHelper {
    fun applyDarkMode(darkMode: Boolean, settings: WebSettings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Both values are set, so turning dark mode off also undoes an earlier on.
            settings.forceDark = if (darkMode) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
        }
    }
}
