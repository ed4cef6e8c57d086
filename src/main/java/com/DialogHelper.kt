/*
 * Builds and shows an AlertDialog in one call from string resource ids. The caller supplies only
 * the positive action, and the negative button has no listener, so pressing it just dismisses the
 * dialog.
 */
package com

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Two-button dialogs.
 */
object DialogHelper {

    /**
     * Title, message, a positive button that runs onPositive and a negative one that only closes.
     */
    fun showDialog(activity: Activity, titleRes: Int, messageRes: Int, positiveRes: Int, negativeRes: Int, onPositive: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes) { _, _ -> onPositive() }
            .setNegativeButton(negativeRes, null)
            .show()
    }
}
