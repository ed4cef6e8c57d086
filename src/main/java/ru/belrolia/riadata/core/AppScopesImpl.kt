package ru.belrolia.riadata.core

import com.h24
import com.tb2
import com.to
import com.yg
import com.zg

import kotlinx.coroutines.CoroutineDispatcher

import ru.belrolia.riadata.core.di.internal.AppScopes

/**
 * All three scopes are built only on first access, each from its own dispatcher plus a separate
 * h24.ʼ() result.
 */
internal class AppScopesImpl : AppScopes {

    override val mainDispatcher: tb2 = to.ʽ().ʻﾞ()

    override val diskDispatcher: CoroutineDispatcher = to.ʼ()

    override val backgroundDispatcher: CoroutineDispatcher = to.ʻ()

    override val main: yg by lazy {
        zg.ʻ(mainDispatcher + h24.ʼ())
    }

    override val disk: yg by lazy {
        zg.ʻ(diskDispatcher + h24.ʼ())
    }

    override val background: yg by lazy {
        zg.ʻ(backgroundDispatcher + h24.ʼ())
    }
}
