/*
 * Registers Koin singletons for Gson, the OkHttp client and a Retrofit instance that are created
 * once and shared. Retrofit receives the other two by type, and its base URL comes from a feed
 * source address, with a fixed https address as the fallback.
 */
package ru.belrolia.reader5.di

import com.FeedRepository
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val retrofitModule: Module = module {
    single { provideGson() }
    single { provideHttpClient() }
    // Koin creates this once, on first resolution, so getBaseUrl runs only then and later source
    // changes never reach this Retrofit.
    single { provideRetrofit(get(), get()) }
}

private fun getBaseUrl(): String? {
    val source = FeedRepository.getSourceUrl(340)

    val url = source?.replace("mobileimg", "mobileapi")

    // Retrofit rejects base URLs without a trailing slash. A null source yields the text "null/",
    // which the http check in provideRetrofit then replaces with the fallback.
    return if (url?.endsWith('/') == true) url else "$url/"
}

private fun provideGson(): Gson {
    // Lenient parsing tolerates malformed JSON, and IDENTITY maps JSON keys to field names
    // unchanged.
    return GsonBuilder()
        .setLenient()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .create()
}

private fun provideHttpClient(): OkHttpClient {
    return KoinOkHttpClient().build()
}

private fun provideRetrofit(gson: Gson, client: OkHttpClient): Retrofit {
    val baseUrl = getBaseUrl()

    // Any base URL not starting with "http", null included, is swapped for the fixed fallback
    // address.
    return Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .baseUrl(if (baseUrl?.startsWith("http") == true) baseUrl else "https://mobileapi.newsapp.example/account/")
        .build()
}
