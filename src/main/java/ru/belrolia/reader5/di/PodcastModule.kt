/*
 * Koin module providing one shared PodcastRetrofitService, created from the Retrofit instance that
 * the container must also supply.
 */
package ru.belrolia.reader5.di

import org.koin.dsl.module
import retrofit2.Retrofit
import ru.belrolia.reader5.util.podcast.PodcastRetrofitService

val apiPodcastModule = module {
    fun providePodcastApi(retrofit: Retrofit): PodcastRetrofitService {
        return retrofit.create(PodcastRetrofitService::class.java)
    }
    single {
        providePodcastApi(get())
    }
}
