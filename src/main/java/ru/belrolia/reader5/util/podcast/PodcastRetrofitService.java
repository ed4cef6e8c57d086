/*
 * Declares a suspend GET to a full URL; the Continuation receives the raw Response wrapping a
 * PodcastResponse, so callers also see the status code.
 */
package ru.belrolia.reader5.util.podcast;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;
import ru.belrolia.reader5.data.podcast.PodcastResponse;

public interface PodcastRetrofitService {
    @GET
    Object getPodcast(@Url String str, Continuation<? super Response<PodcastResponse>> continuation);
}
