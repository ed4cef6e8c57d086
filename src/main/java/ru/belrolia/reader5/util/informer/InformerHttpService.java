/*
 * Fetches an AnswerInformer as JSON from a URL given on each call. The nested Factory builds the
 * Retrofit client with fixed timeouts and a user-agent network interceptor, and Companion exposes
 * its single instance.
 */
package ru.belrolia.reader5.util.informer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

import ru.belrolia.reader5.data.informer.AnswerInformer;
import ru.belrolia.reader5.di.UserAgentInterceptor;

public interface InformerHttpService {

    @GET
    Call<AnswerInformer> getInfo(@Url String theUrl);

    final class Factory {
        static final Factory INSTANCE = new Factory();

        /**
         * Each call builds a new OkHttpClient and Retrofit, so keeping the returned service avoids
         * rebuilding them for every request.
         */
        public final InformerHttpService create() {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5, TimeUnit.SECONDS);
            httpClient.writeTimeout(10, TimeUnit.SECONDS);
            httpClient.readTimeout(20, TimeUnit.SECONDS);

            httpClient.addNetworkInterceptor(new UserAgentInterceptor());

            final Retrofit retrofit =
                    new Retrofit.Builder().baseUrl("https://belrolia.ru").client(httpClient.build()).addConverterFactory(
                            GsonConverterFactory.create()).build();

            return retrofit.create(InformerHttpService.class);
        }

        private Factory() {
        }
    }

    Factory Companion = Factory.INSTANCE;
}
