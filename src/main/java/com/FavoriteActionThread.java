/*
 * One thread per request. run calls the engine with the application context, issuer and article id
 * on this thread, then posts the outcome as an event. Call start, not run, to keep the engine call
 * off the caller's thread.
 */
package com;

import africa.sputniknews.R;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent;

/**
 * Adds (action 1) or removes (action 2) an article from the favourites, then posts
 * FavoriteOperationFinishedEvent: without a message on success, with one when the engine refused.
 */
public class FavoriteActionThread extends Thread {
    private final String issuer;
    private final String articleId;
    private final int action;

    public FavoriteActionThread(String issuer, String articleId, int action) {
        this.issuer = issuer;
        this.articleId = articleId;
        this.action = action;
    }

    @Override
    public void run() {
        ApiEngineHelper engine = ApiEngineHelper.getInstance();
        boolean done;
        // Any action other than 1 removes the article, not only 2.
        if (action == 1) {
            done = engine.addFavoriteIfValid(ReaderApp.getInstance2(), issuer, articleId);
        } else {
            done = engine.removeFavoriteIfValid(ReaderApp.getInstance2(), issuer, articleId);
        }
        // The failure text is read from resources on this thread before the event is posted.
        new FavoriteOperationFinishedEvent(done ? null
                : ReaderApp.getInstance2().getString(R.string.favorite_operation_failed)).post();
    }
}
