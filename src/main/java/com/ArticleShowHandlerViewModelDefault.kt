/*
 * The stored flag is read and written only through the two lambdas.
 */
package com

import androidx.compose.runtime.mutableStateOf

/**
 * Backed by a stored "shown" flag: getShownFlag tells whether the hint was already seen and
 * setShownFlag stores that it was.
 */
class ArticleShowHandlerViewModelDefault(
    private val getShownFlag: () -> Boolean,
    private val setShownFlag: () -> Unit
) : ArticleShowHandlerViewModel {
    override val showHint = mutableStateOf(false)

    /**
     * handleShow only raises the state and never lowers it, so only onHintShown hides the hint.
     */
    override fun handleShow() {
        if (!getShownFlag()) {
            showHint.value = true
        }
    }

    override fun onHintShown() {
        // The flag is stored before hiding, so a later handleShow sees it and leaves the hint
        // hidden.
        setShownFlag()
        showHint.value = false
    }
}
