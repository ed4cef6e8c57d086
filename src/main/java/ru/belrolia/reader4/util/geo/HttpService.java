/*
 * Builds a Retrofit client for two GET calls whose full target address is passed at call time
 * through @Url, so the fixed base URL only matters for relative paths. Callers reach the builder
 * through the static factory field, pass an optional proxy and proxy credential string, and get
 * back a service whose calls return untyped JSON parsed by Gson.
 */
package ru.belrolia.reader4.util.geo;

import kotlin.jvm.internal.Intrinsics;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

import ru.belrolia.reader5.di.UserAgentInterceptor;

public interface HttpService {
    /**
     * Points at the factory singleton, so callers can write
     * HttpService.factory.createService(...).
     */
    public static final HttpServiceFactory factory = HttpServiceFactory.INSTANCE;

    @GET
    Call<Object> getGeo(@Url String url);

    @GET
    Call<Object> getArticleIssuerId(@Url String url);

    public static final class HttpServiceFactory {
        public static final HttpServiceFactory INSTANCE = new HttpServiceFactory();

        /**
         * Each call builds a new OkHttpClient and Retrofit instance; nothing is kept between
         * calls. A null proxy leaves OkHttp's default proxy choice, and a null credential string
         * means no proxy authenticator is set.
         */
        public final HttpService createService(final String proxyAuthorization, Proxy proxy) {
            Authenticator auth = null;
            if (proxyAuthorization != null) {
                // Answers a proxy challenge with the given credentials
                auth = new Authenticator() {
                    @Override
                    public final Request authenticate(Route route, Response response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Repeats the same request with the credential header added; OkHttp calls
                        // this when the proxy answers 407.
                        return response.request().newBuilder()
                                .header("Proxy-Authorization", proxyAuthorization)
                                .build();
                    }
                };
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (proxy != null) {
                builder.proxy(proxy);
            }
            if (auth != null) {
                builder.proxyAuthenticator(auth);
            }
            // Both the connect limit and the whole-call limit are 30 seconds, so a slow download
            // fails after 30 s even while bytes still arrive.
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.callTimeout(30L, TimeUnit.SECONDS);
            builder.addNetworkInterceptor(new UserAgentInterceptor());
            OkHttpClient client = builder.build();
            Object service = new Retrofit.Builder().baseUrl("https://news.example").client(client)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(HttpService.class);
            Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(HttpService::class.java)");
            return (HttpService) service;
        }
    }
}
