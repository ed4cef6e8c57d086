/*
 * Registers NetworkPathsProviderImpl as the single shared NetworkPathsProvider in this Koin
 * module.
 */
package ru.belrolia.di

import com.NetworkPathsProviderImpl
import org.koin.dsl.module
import ru.belrolia.riadata.settings.di.external.NetworkPathsProvider

val handshakeDataProviderModule = module {
    single<NetworkPathsProvider> {
        NetworkPathsProviderImpl()
    }
}
