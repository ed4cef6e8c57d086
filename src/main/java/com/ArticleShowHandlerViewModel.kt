/*
 * Compose reads showHint as state, so a change made by either call recomposes whatever shows the
 * hint.
 */
package com

import androidx.compose.runtime.State

/**
 * A hint shown once, the first time an article item is shown: handleShow asks for it, and
 * onHintShown records that the user has seen it.
 */
interface ArticleShowHandlerViewModel {
    val showHint: State<Boolean>

    fun handleShow()

    fun onHintShown()
}
