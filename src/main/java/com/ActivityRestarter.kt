/*
 * Sets the requested orientation from a stored boolean. restart writes it every time, while
 * restartIfNeeded writes it only when it differs from the current one.
 */
package com

import android.app.Activity
import android.content.pm.ActivityInfo
import ru.belrolia.reader4.ApiEngineHelper

/**
 * Applies the "screen rotation" setting (settings_enable_turn) to an activity: free rotation when
 * it is on, portrait when it is off.
 */
object ActivityRestarter {

    @JvmStatic
    fun restart(activity: Activity) {
        activity.requestedOrientation = wantedOrientation()
    }

    fun restartIfNeeded(activity: Activity) {
        if (activity.requestedOrientation != wantedOrientation()) {
            restart(activity)
        }
    }

    /**
     * A setting that was never stored reads as false, so by default the activity is held in
     * portrait.
     */
    private fun wantedOrientation(): Int =
        if (ApiEngineHelper.getInstance().getBooleanValue("settings_enable_turn", false)) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
}
