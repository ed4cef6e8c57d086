/*
 * Registers one shared ApiUserDataSource, generated by Retrofit from that interface using the
 * Retrofit singleton that retrofitModule must supply.
 */
package ru.belrolia.reader5.di

import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.belrolia.riadata.settings.di.internal.ApiUserDataSource

val apiUserModule: Module = module {
    single { provideUseApi(get()) }
}

private fun provideUseApi(retrofit: Retrofit): ApiUserDataSource {
    return retrofit.create(ApiUserDataSource::class.java)
}
