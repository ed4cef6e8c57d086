/*
 * Builds an OkHttpClient whose requests first get a User-Agent header and then pass through a
 * logging interceptor.
 */
package ru.belrolia.reader5.di;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class KoinOkHttpClient {
    public static final int $stable = 0;

    public final okhttp3.OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new UserAgentInterceptor());

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor log nothing, so requests and responses pass
        // through it unchanged.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);

        builder.addInterceptor(httpLoggingInterceptor);

        return builder.build();
    }
}
