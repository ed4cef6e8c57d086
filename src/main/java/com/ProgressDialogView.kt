/*
 * Lets request code dismiss a progress indicator without knowing its view type.
 */
package com

/** A progress indicator shown while a request runs. */
interface ProgressDialogView {
    fun hide()
}
