/*
 * Wires the user-account view model from context, issuer, preferences, repository, Retrofit and
 * token dependencies, all resolved from other Koin modules.
 */
package ru.belrolia.riadata.settings.di.modules

import org.koin.dsl.module
import retrofit2.Retrofit
import ru.belrolia.riadata.core.di.external.AppContextProvider
import ru.belrolia.riadata.core.di.external.IssuerProvider
import ru.belrolia.riadata.settings.di.external.TokenProvider
import ru.belrolia.riadata.settings.di.internal.UserAccountPrefs
import ru.belrolia.riadata.settings.di.internal.UserAccountRepository
import ru.belrolia.riadata.settings.di.internal.UserViewModel
import ru.belrolia.riadata.settings.viewmodel.UserViewModelImpl

val userAccountViewModelModule = module {
    // Declared with single, so one view model instance is shared across the whole Koin context.
    // UserAccountPrefs and UserAccountRepository come from userAccountRepoModule.
    single<UserViewModel> {
        UserViewModelImpl(
            get<AppContextProvider>(),
            get<IssuerProvider>(),
            get<UserAccountPrefs>(),
            get<UserAccountRepository>(),
            get<Retrofit>(),
            get<TokenProvider>()
        )
    }
}
