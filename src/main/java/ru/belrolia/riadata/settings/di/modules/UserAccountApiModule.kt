/*
 * Registers a Koin singleton that exposes the user-account HTTP API as an ApiUserDataSource.
 */
package ru.belrolia.riadata.settings.di.modules

import org.koin.dsl.module
import retrofit2.Retrofit
import ru.belrolia.riadata.settings.di.internal.ApiUserDataSource
import ru.belrolia.riadata.settings.storage.ApiUserDataSourceImpl

val userAccountApiModule = module {
    single<ApiUserDataSource> { provideUseApi(get()) }
}

/**
 * Retrofit.create builds the implementation from the declarations on ApiUserDataSourceImpl; the
 * Retrofit instance must be declared in another loaded Koin module.
 */
private fun provideUseApi(retrofit: Retrofit): ApiUserDataSource = retrofit.create(ApiUserDataSourceImpl::class.java)
