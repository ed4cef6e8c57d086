package com;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;

/**
 * Adds (operation 1) or removes (operation 2) an article from the favourites; the engine needs a
 * worker thread for it.
 */
public final class ArticleDeleteTask extends Thread {
    private final String issuer;
    private final String articleId;
    private final int operation;

    public ArticleDeleteTask(String issuer, String articleId, int operation) {
        this.issuer = issuer;
        this.articleId = articleId;
        this.operation = operation;
    }

    @Override
    public void run() {
        if (operation == 1) {
            ApiEngineHelper.getInstance().addFavoriteIfValid(ReaderApp.getAppContext(), issuer, articleId);
        } else if (operation == 2) {
            ApiEngineHelper.getInstance().removeFavoriteIfValid(ReaderApp.getAppContext(), issuer, articleId);
        }
    }
}
