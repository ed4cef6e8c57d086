/*
 * Builds the PodcastRetrofitService against the mobile API host. It uses an OkHttp client with a
 * silent logging interceptor, a user-agent network interceptor and long timeouts. Every
 * makeRetrofitService call creates a fresh client and Retrofit.
 */
package ru.belrolia.reader5.util.podcast;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.belrolia.reader5.di.UserAgentInterceptor;

public final class PodcastRetrofitFactory {

    public static final int $stable = 0;
    /**
     * makeRetrofitService passes the same address as a literal rather than this constant, so both
     * must change together.
     */
    public static final String BASE_URL = "https://mobileapi.ria.ru";
    public static final PodcastRetrofitFactory INSTANCE = new PodcastRetrofitFactory();

    private PodcastRetrofitFactory() {
    }

    private final HttpLoggingInterceptor makeLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing; raising it would log request and response details.
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    private final OkHttpClient makeOkHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(makeLoggingInterceptor()).addNetworkInterceptor(new UserAgentInterceptor()).connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(90, TimeUnit.SECONDS).build();
    }

    public final PodcastRetrofitService makeRetrofitService() {
        Object create = new Retrofit.Builder().baseUrl("https://mobileapi.ria.ru").client(makeOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).build().create(PodcastRetrofitService.class);
        // Throws if Retrofit returned null, before the cast to the service type.
        Intrinsics.checkNotNullExpressionValue(create, "Builder()\n              …rofitService::class.java)");
        return (PodcastRetrofitService) create;
    }
}
