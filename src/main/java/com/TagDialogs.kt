/*
 * Builds and shows an AlertDialog on the given activity; the pin flag picks both the question text
 * and the label of the positive button.
 */
package com

import africa.sputniknews.R
import androidx.appcompat.app.AlertDialog
import ru.belrolia.reader5.activity.NavigationBaseActivity

/**
 * Confirmation dialogs of the tag chips.
 */
object TagDialogs {

    /**
     * Asks whether to pin (pin true) or unpin the tag named title; onConfirm runs only on "yes".
     */
    @JvmStatic
    fun showPinDialog(activity: NavigationBaseActivity, title: String, pin: Boolean, onConfirm: () -> Unit) {
        // The cancel button has no listener, so it only dismisses the dialog; onConfirm is called
        // from the positive button's click handler on the main thread.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(if (pin) R.string.pin_tag_question else R.string.unpin_tag_question)
            .setPositiveButton(if (pin) R.string.pin_tag else R.string.unpin_tag) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
