/*
 * Retrofit interface for the two Relap POST endpoints, both sending JSON bodies. The paths start
 * with "/", so Retrofit resolves them against the host root of the base URL.
 */
package ru.belrolia.reader4.relap.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.belrolia.reader4.relap.model.BaseApiResponse;
import ru.belrolia.reader4.relap.model.RecommendationResponse;
import ru.belrolia.reader4.relap.model.RecommendationsRequest;
import ru.belrolia.reader4.relap.model.RegisterArticleRequest;

public interface IRelapApi {

    @POST("/rest/v3/recs/")
    Call<RecommendationResponse> getRecommendations(@Body RecommendationsRequest body);

    @POST("/rest/v3/event/")
    Call<BaseApiResponse> sendEvent(@Body RegisterArticleRequest body);
}
