/*
 * A Retrofit callback that turns a recommendation response into a cache entry. onResponse moves
 * the work to a new thread, which checks the target article ID and the body, and copies the
 * response meta onto each recommendation. It then stores a RelapCacheItem under the article ID
 * through RelapWrap, and only after that hands the item to ThreadRecommendationIncome. On failure,
 * the callback only prints the stack trace.
 */
package ru.belrolia.reader4.relap.model;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.relap.RelapWrap;
import ru.belrolia.reader4.relap.ThreadRecommendationIncome;

public class RecommendationCallback<T> implements Callback<T> {

    private static final String TAG = "RecommendationCallback";
    /**
     * Holds the article ID and URL that the results belong to; the ID is the cache key.
     */
    private final RelapTitleItem mRelapTitleItem;

    public RecommendationCallback(RelapTitleItem relapTitleItem) {
        mRelapTitleItem = relapTitleItem;
    }

    public RecommendationCallback(String relapArticleId, String relapUrl) {
        mRelapTitleItem = new RelapTitleItem(relapArticleId, relapUrl);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without an article ID there is no cache key, so the response is dropped.
                if (TextUtils.isEmpty(mRelapTitleItem.getArticleId())) {
                    return;
                }
                // Anything that is not a RecommendationResponse is ignored, and so is a response
                // whose recs list is null or empty. That includes a null body from an unsuccessful
                // HTTP status.
                if (response.body() instanceof RecommendationResponse
                    && ((RecommendationResponse) response.body()).getRecs() != null
                    && !((RecommendationResponse) response.body()).getRecs().isEmpty()) {
                    RecommendationResponse recommendationResponse = (RecommendationResponse) response.body();
                    // This call must come before caching so that every cached item carries the
                    // common meta; a missing meta stops the whole update.
                    if (!recommendationResponse.prepareCommonMeta()) {
                        return;
                    }
                    RelapCacheItem it = new RelapCacheItem(mRelapTitleItem.getArticleId(), mRelapTitleItem.getUrl(), recommendationResponse.getRecs());
                    RelapWrap.putRelapCacheItem(mRelapTitleItem.getArticleId(), it);
                    ThreadRecommendationIncome.send(it);
                }
            }
        }).start();
    }
}
