/*
 * Calls the Relap REST API through a Retrofit service. That service adds headers through
 * HeaderInterceptorRelap and parses JSON with a lenient Gson. Event methods differ only in the
 * type string sent in a RegisterArticleRequest. Results go to a RelapRequestListener
 * asynchronously. Recommendation requests are enqueued with the caller's own Callback. The static
 * API_KEY is shared with the interceptor, which reads it on every request.
 */
package ru.belrolia.reader4.relap;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.FeedRepository;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.belrolia.reader4.data.hs.RelapInfo;
import ru.belrolia.reader4.relap.api.HeaderInterceptorRelap;
import ru.belrolia.reader4.relap.api.IRelapApi;
import ru.belrolia.reader4.relap.listener.RelapRequestListener;
import ru.belrolia.reader4.relap.model.BaseApiResponse;
import ru.belrolia.reader4.relap.model.RecommendationResponse;
import ru.belrolia.reader4.relap.model.RecommendationsRequest;
import ru.belrolia.reader4.relap.model.RegisterArticleRequest;
import ru.belrolia.reader4.relap.model.SimilarArticle;

public class RestClient {

    /**
     * Static and mutable: each constructor may overwrite it, so the key of the last client built
     * applies to every request.
     */
    public static String API_KEY = "YOUR_RELAP_API_KEY";

    // The service address is a setting (system property reader.relap.url); tests point it at the
    // stand-in server.
    private static final String API_URL_RELAP = System.getProperty("reader.relap.url", "https://relap.io");

    private IRelapApi relapApiService;

    /**
     * The key is replaced only when RelapInfo exists and its key is non-empty; otherwise the
     * earlier value stays.
     */
    public RestClient() {
        RelapInfo info = FeedRepository.getRelapInfo();
        if (info != null) {
            if(!TextUtils.isEmpty(info.getApiKey())){
                API_KEY = info.getApiKey();
            }
        }

        relapApiService = build(API_URL_RELAP, new HeaderInterceptorRelap()).create(IRelapApi.class);
    }

    /**
     * Build REST client with default okhttp client
     *
     * @return REST client
     */
    private Retrofit build(String apiUrl, Interceptor headerInterceptor) {
        // The header interceptor is added before the logging one, which is set to NONE and so logs
        // nothing; lenient Gson tolerates loosely formed JSON.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        Gson gson = new GsonBuilder().setLenient().create();

        if (headerInterceptor != null) {
            httpClientBuilder.addInterceptor(headerInterceptor);
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClientBuilder.addInterceptor(loggingInterceptor);

        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
        return restAdapter;
    }

    /**
     * Only the article's rgid and rid go into the request; the call is enqueued, so this returns
     * before any result.
     */
    private void registerEvent(String type, SimilarArticle article, String screenId, final RelapRequestListener listener) {
        RegisterArticleRequest registerClickRequest = new RegisterArticleRequest(type, screenId, article.getRgid(), article.getRid());
        Call<BaseApiResponse> registerCall = relapApiService.sendEvent(registerClickRequest);
        registerCall.enqueue(new Callback<BaseApiResponse>() {
            @Override
            public void onFailure(Call<BaseApiResponse> call, Throwable t) {
                listener.onError(t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
                // A null listener is ignored here; a non-2xx status is passed to onError with the
                // HTTP reason phrase.
                if (listener != null) {
                    if (response.isSuccessful()) {
                        listener.onSuccess();
                    } else {
                        listener.onError(response.message());
                    }
                }
            }
        });
    }

    public void clickArticle(SimilarArticle article, String screenId, RelapRequestListener listener) {
        registerEvent("click", article, screenId, listener);
    }

    /**
     * limit and adsCount come from RelapWrap and are 0 when RelapInfo is missing.
     */
    public void getRecomendationsAynch(String url, int limit, int adsCount, @RelapTypeImage String cover, Callback<RecommendationResponse> callback) {
        RecommendationsRequest request = new RecommendationsRequest(limit, adsCount, cover, url);
        relapApiService.getRecommendations(request).enqueue(callback);
    }

    public void hitArticle(SimilarArticle article, String screenId, RelapRequestListener listener) {
        registerEvent("hit", article, screenId, listener);
    }

    public void itemVisible(SimilarArticle article, String screenId, RelapRequestListener listener) {
        // Visibility events go out with the type "imp".
        registerEvent("imp", article, screenId, listener);
    }

    public void viewArticle(SimilarArticle article, String screenId, RelapRequestListener listener) {
        registerEvent("view", article, screenId, listener);
    }
}
