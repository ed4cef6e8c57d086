/*
 * Sends one like or dislike for an article on its own thread and reports progress through posted
 * events. run() checks the article id and issuer, posts a started event, and when the network is
 * up signs the endpoint, posts the request, stores the new selection state and reads the item back
 * to publish it as an income result. Every path past the id checks ends by posting a finished
 * event with null; only the last path first calls sleepEstimateTime with the start time and 1000
 * ms.
 */
package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public class LikeDislikeTask extends Thread {

    public final LikeDislikeBodyItem  item;
    public final String               articleId;
    public final String               articleIssuer;
    public final boolean              isLike;

    public LikeDislikeTask(LikeDislikeBodyItem item, boolean isLike) {
        this.item = item;
        this.articleId = item.getArticleId();
        this.articleIssuer = item.getArticleIssuer();
        this.isLike = isLike;
    }

    @Override
    public void run() {
        // No Runnable was given to the Thread constructor, so this call does nothing.
        super.run();

        // Missing id or issuer ends the task before the started event, so no finished event is
        // posted either.
        if (TextUtils.isEmpty(articleId)) return;
        if (TextUtils.isEmpty(articleIssuer)) return;

        final long startTS = System.currentTimeMillis();

        // post the likeDislikeOperationStartedEvent
        new LikeDislikeOperationStartedEvent().post();

        if (NetworkHelper.isInternetAvailable()) {
            String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getAppContext()));

            // Source 10 is used for a like and 20 for a dislike; an empty template ends the run at
            // once.
            final String urlTemplate = (isLike) ? FeedRepository.getSourceUrl(10) : FeedRepository.getSourceUrl(20);
            // check whether url exists
            if (TextUtils.isEmpty(urlTemplate)) {
                new LikeDislikeOperationFinishedEvent(null).post();
                return;
            }
            // sign the url
            final String[] valuesToSign = {articleIssuer, articleId, ApiEngineHelper.getInstance().getUserId(ReaderApp.getAppContext())};
            final String[] paramsName = {"issuer", "id", "installation_id"};
            final String preparedUrl = ApiEngineHelper.getInstance().getPreparedUrl(urlTemplate, paramsName, valuesToSign);
            if (TextUtils.isEmpty(preparedUrl)) {
                new LikeDislikeOperationFinishedEvent(null).post();
                return;
            }


            // Stays -1 unless the response was successful and stored, so failures skip the
            // read-back and publish.
            int updateResult = -1;

            final RequestResult requestResult = NetworkWrapper.getPostResult(preparedUrl, userAgent);

            if (NetworkHelper.isSuccessful(requestResult.responseCode)) {
                // New state is derived from the old one: a like on state 10 gives 30, any other
                // like gives 10; a dislike on 20 gives 30, any other dislike gives 20.
                int selectedState = 0;
                if (isLike) {
                    if (item.getSelectedState() == 10) {
                        selectedState = 30;
                    } else {
                        selectedState = 10;
                    }
                } else {
                    if (item.getSelectedState() == 20) {
                        selectedState = 30;
                    } else {
                        selectedState = 20;
                    }
                }
                updateResult = ApiEngineHelper.getInstance().updateLikeDislikeItem(ReaderApp.getAppContext(), requestResult.result, selectedState);
            }

            LikeDislikeBodyItem resultItem = null;
            if (updateResult == 0) {
                resultItem = ApiEngineHelper.getInstance().getLikeDislikeItem(ReaderApp.getAppContext(), articleIssuer, articleId);
                if (resultItem != null) {
                    DateTimeHelperKt.sleepEstimateTime(startTS, 1000L);
                    // publish like/dislike result
                    publishIncomeResult(resultItem);
                }
            }
        }

        DateTimeHelperKt.sleepEstimateTime(startTS, 1000L);
        new LikeDislikeOperationFinishedEvent(null).post();
    }

    public final void publishIncomeResult(LikeDislikeBodyItem result) {
        // A result without an article id is dropped instead of posted.
        boolean articleIdAbsent = TextUtils.isEmpty(result.getArticleId());

        if (articleIdAbsent) return;

        new IncomeLikeDislikeResult(result).post();
    }
}
