/*
 * Registers the user-account repository and preferences as Koin singletons. Each is built lazily
 * on the first request and then shared.
 */
package ru.belrolia.riadata.settings.di.modules

import org.koin.dsl.module
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider
import ru.belrolia.riadata.settings.di.external.NetworkPathsProvider
import ru.belrolia.riadata.settings.di.external.TokenProvider
import ru.belrolia.riadata.settings.di.internal.ApiUserDataSource
import ru.belrolia.riadata.settings.di.internal.UserAccountPrefs
import ru.belrolia.riadata.settings.di.internal.UserAccountRepository
import ru.belrolia.riadata.settings.storage.UserAccountPrefsImpl
import ru.belrolia.riadata.settings.storage.UserAccountRepositoryImpl

val userAccountRepoModule = module {
    // ApiUserDataSource comes from userAccountApiModule, so both modules must be loaded together;
    // NetworkPathsProvider must be declared elsewhere, or resolution fails at first use.
    single<UserAccountRepository> {
        UserAccountRepositoryImpl(
            get<ApiUserDataSource>(),
            get<NetworkPathsProvider>()
        )
    }
    // AppPrefsProvider and TokenProvider are resolved from other modules; this preferences
    // instance is shared by every caller.
    single<UserAccountPrefs> { UserAccountPrefsImpl(get<AppPrefsProvider>(), get<TokenProvider>()) }
}
