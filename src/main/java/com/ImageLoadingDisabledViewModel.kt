/*
 * Turns the handler's hint request and the image-loading preference into Compose state for the
 * dialog; confirming is passed back to the handler.
 */
package com

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs

/**
 * The one-time dialog telling that images are not loaded (traffic saving). It opens when an
 * article image asks the show handler for its hint; confirming stores that it was shown.
 */
class ImageLoadingDisabledViewModel(
    private val corePrefs: RiaCorePrefs,
    private val showHandler: ArticleShowHandlerViewModel
) {
    /**
     * True only when a hint is requested and image loading is off.
     */
    val showDialog: State<Boolean> = derivedStateOf { showHandler.showHint.value && !corePrefs.isLoadingImage() }

    /**
     * Same State object as showDialog.
     */
    val loadImagesDisabled: State<Boolean> = showDialog

    fun isDialogHidden(): Boolean = corePrefs.getLoadingImageDisabledDlgShownFlag()

    fun onConfirm() {
        showHandler.onHintShown()
    }
}
