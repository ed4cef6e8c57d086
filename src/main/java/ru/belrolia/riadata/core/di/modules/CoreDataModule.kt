/*
 * Koin module that registers core services: one AppScopes and one AppPrefsProvider per container,
 * and a PermissionHelper built anew on each request.
 */
package ru.belrolia.riadata.core.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.belrolia.riadata.core.AppPrefsProviderImpl
import ru.belrolia.riadata.core.AppScopesImpl
import ru.belrolia.riadata.core.di.external.AppContextProvider
import ru.belrolia.riadata.core.di.external.SharedPrefsNameProvider
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider
import ru.belrolia.riadata.core.di.internal.AppScopes
import ru.belrolia.riadata.core.di.internal.PermissionHelper
import ru.belrolia.riadata.core.permissionHelper.PermissionHelperImpl

internal val coreDataModule: Module = module {
    // App-wide scopes storage
    single<AppScopes> {
        AppScopesImpl()
    }

    // App-wide SharedPreferences
    single<AppPrefsProvider> {
        // AppContextProvider and SharedPrefsNameProvider must come from another module loaded into
        // the same container, or resolution fails on the first get of AppPrefsProvider.
        AppPrefsProviderImpl(
            get<AppContextProvider>(),
            get<SharedPrefsNameProvider>()
        )
    }

    // Required permissions check
    factory<PermissionHelper> {
        // Using factory means no PermissionHelperImpl state is shared between callers.
        PermissionHelperImpl()
    }
}
