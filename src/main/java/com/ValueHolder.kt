/*
 * Exposes a value as Compose State together with a flag saying whether it may be cached, either as
 * a fixed value or as a live read-through to a font list loader that these suppressions let the
 * file reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.AsyncFontListLoader

sealed interface ValueHolder : State<Any?> {

    /** True if the held value may be cached. */
    val isEnabled: Boolean

    class Value(override val value: Any, override val isEnabled: Boolean = true) : ValueHolder

    class FontListWrapper(private val current: AsyncFontListLoader) : ValueHolder, State<Any?> {
        override val value: Any?
            get() = current.value
        override val isEnabled: Boolean
            get() = current.cacheable
    }
}
