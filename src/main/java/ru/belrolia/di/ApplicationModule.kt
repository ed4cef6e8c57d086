/*
 * Registers the app's implementations of the data layer's provider interfaces in one Koin module,
 * each bound under its interface type.
 */
package ru.belrolia.di

import com.AppContextProviderImpl
import com.IssuerProviderImpl
import com.NetworkPathsProviderImpl
import com.SharedPrefsNameProviderImpl
import com.TokenProviderImpl
import org.koin.dsl.module
import ru.belrolia.riadata.core.di.external.AppContextProvider
import ru.belrolia.riadata.core.di.external.IssuerProvider
import ru.belrolia.riadata.core.di.external.SharedPrefsNameProvider
import ru.belrolia.riadata.settings.di.external.NetworkPathsProvider
import ru.belrolia.riadata.settings.di.external.TokenProvider

val applicationModule = module {
    // single builds one shared instance on first request; get() resolves the constructor argument
    // from the container, so that type must be registered in a loaded module.
    this.single<IssuerProvider> { IssuerProviderImpl(get()) }

    this.single<NetworkPathsProvider> { NetworkPathsProviderImpl() }

    this.single<AppContextProvider> { AppContextProviderImpl() }

    this.single<SharedPrefsNameProvider> { SharedPrefsNameProviderImpl() }

    this.single<TokenProvider> { TokenProviderImpl() }
}
