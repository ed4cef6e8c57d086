/*
 * Background thread that refreshes like and dislike data for one article. A static map keyed by
 * the article id's hash and guarded by LOCK lets only one fetch per article run at a time across
 * threads. Each normal exit after claiming a key releases it through removeRunningRequest. The
 * thread first posts any stored item that differs from the one it was given, and skips the network
 * if that stored copy is under two minutes old. Otherwise it builds a URL from a configured
 * source, requests it, writes the response to storage with a chosen selected state, and posts the
 * item it reads back.
 */
package com;

import android.text.TextUtils;
import android.util.SparseArray;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public
class LikeDislikeFetcher extends Thread {

    /**
     * Keyed by articleId.hashCode(), so ids with equal hashes share a slot and only one of them
     * fetches at a time.
     */
    public static SparseArray runningRequests = new SparseArray();
    /**
     * Guards every read and write of runningRequests.
     */
    public static final Object LOCK = new Object();
    public final String articleId;
    public final String articleIssuer;
    public LikeDislikeBodyItem item;

    public LikeDislikeFetcher(LikeDislikeBodyItem item) {
        this.item = item;
        this.articleId = item.getArticleId();
        this.articleIssuer = this.item.getArticleIssuer();
    }

    public void run() {
        super.run();
        // With no id or no issuer the thread ends without touching the running map.
        if (TextUtils.isEmpty(this.articleId)) {
        } else if (TextUtils.isEmpty(this.articleIssuer)) {
        } else {
            boolean result = false;
            synchronized (LOCK) {
                // Checking and claiming happen under one lock, so two threads for the same article
                // cannot both go on.
                if (runningRequests.get(this.articleId.hashCode()) == null) {
                    runningRequests.put(this.articleId.hashCode(), this.articleId);
                    result = true;
                }
            }

            if (!result) {
                StringBuilder alreadyRunningLog = new StringBuilder();
                alreadyRunningLog.append("getting of LikeDislikeBodyItem is running already: ").append(this.articleId).append(" finishing thread");
                alreadyRunningLog.toString();
            } else {
                LikeDislikeBodyItem storedItem = ApiEngineHelper.getInstance().getLikeDislikeItem(ReaderApp.getInstance(), this.articleIssuer, this.articleId);
                // Posts the stored copy first when it differs, so listeners see cached state
                // before any network result; later steps then read it as this.item.
                if (storedItem != null && !storedItem.equals(this.item)) {
                    this.postUpdate(storedItem);
                    this.item = storedItem;
                }

                // A stored result younger than two minutes is reused without a request
                if (storedItem != null && storedItem.getTimestamp() + 120000L > System.currentTimeMillis()) {
                    // No request is made for a fresh entry, so the key is released here; e.g. an
                    // entry stored at 1,000,000 ms is reused until 1,120,000 ms.
                    this.removeRunningRequest(this.articleId.hashCode());
                } else {
                    String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
                    // Names matched by position with the issuer and id values when getPreparedUrl
                    // fills the URL template.
                    String[] paramNames = new String[]{"issuer", "id"};
                    int selectedState = 0;
                    // If FeedRepository.getSourceUrl(30) gives an empty template, the key is
                    // released and nothing is fetched.
                    String urlSource = FeedRepository.getSourceUrl(30);
                    if (TextUtils.isEmpty(urlSource)) {
                        this.removeRunningRequest(this.articleId.hashCode());
                    } else {
                        String urlReleased = ApiEngineHelper.getInstance().getPreparedUrl(urlSource, paramNames, new String[]{this.articleIssuer, this.articleId});
                        if (TextUtils.isEmpty(urlReleased)) {
                            this.removeRunningRequest(this.articleId.hashCode());
                        } else {
                            StringBuilder log = new StringBuilder();
                            log.append("prepared url:").append(urlReleased);
                            log.toString();
                            RequestResult requestResult = NetworkWrapper.getArticlesResult(urlReleased, userAgent);
                            // -1 means no update was made; only a result of 0 leads to re-reading
                            // and posting the item.
                            int updateResult = -1;
                            if (NetworkHelper.isSuccessful(requestResult.responseCode)) {
                                selectedState = this.item.getSelectedState();
                                // A zero selected state becomes 30 and any other state is kept,
                                // e.g. 1 stays 1 while 0 becomes 30.
                                int newState = 30;
                                if (selectedState != 0) {
                                    newState = this.item.getSelectedState();
                                }

                                log = new StringBuilder();
                                log.append("old state:").append(this.item.getSelectedState()).append(" new state:").append(newState);
                                log.toString();
                                // Stores the raw response body together with the chosen state.
                                updateResult = ApiEngineHelper.getInstance().updateLikeDislikeItem(ReaderApp.getInstance(), requestResult.result, newState);
                                log = new StringBuilder();
                                log.append("updated LikeDislikeBodyItem: result update:").append(updateResult).append(" response:").append(requestResult.result);
                                log.toString();
                            }

                            if (updateResult == 0) {
                                // Reads storage again so the posted event carries what was stored,
                                // not this.item.
                                LikeDislikeBodyItem updatedItem = ApiEngineHelper.getInstance().getLikeDislikeItem(ReaderApp.getInstance(), this.articleIssuer, this.articleId);
                                if (updatedItem != null) {
                                    this.postUpdate(updatedItem);
                                }
                            }

                            // Released whether or not the request or the update succeeded.
                            this.removeRunningRequest(this.articleId.hashCode());
                        }
                    }
                }
            }
        }
    }

    public final void removeRunningRequest(int id) {
        synchronized (LOCK) {
            runningRequests.delete(id);
        }
    }

    /**
     * Posts an event only for an item whose article id is non-empty.
     */
    public final void postUpdate(LikeDislikeBodyItem item) {
        String articleId = item.getArticleId();
        if (articleId != null && !TextUtils.isEmpty((CharSequence) articleId)) {
                new IncomeLikeDislikeResult(item).post();
        }
    }
}
