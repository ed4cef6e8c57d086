/*
 * Supplies app-wide coroutine dispatchers for the main thread, IO and default pools, and a scope
 * built on each of them. Because each scope holds its own supervisor job, one failed child does
 * not cancel its siblings. Nothing here ever cancels these scopes.
 */
package ru.belrolia.riadata.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

import ru.belrolia.riadata.core.di.internal.AppScopes

/**
 * All three scopes are built only on first access, each from its own dispatcher plus a separate
 * SupervisorJob().
 */
internal class AppScopesImpl : AppScopes {

    /**
     * Main.immediate runs a dispatched block at once, without re-posting it, when the caller is
     * already on the main thread.
     */
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate

    private val diskDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default

    private val main = lazy {
        CoroutineScope(mainDispatcher + SupervisorJob())
    }

    private val disk = lazy {
        CoroutineScope(diskDispatcher + SupervisorJob())
    }

    private val background = lazy {
        CoroutineScope(backgroundDispatcher + SupervisorJob())
    }

    override fun getMainDispatcher(): CoroutineDispatcher = mainDispatcher

    override fun getDiskDispatcher(): CoroutineDispatcher = diskDispatcher

    override fun getBackgroundDispatcher(): CoroutineDispatcher = backgroundDispatcher

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still share one scope per
     * AppScopesImpl instance.
     */
    override fun getMain(): CoroutineScope = main.value

    override fun getDisk(): CoroutineScope = disk.value

    override fun getBackground(): CoroutineScope = background.value
}
