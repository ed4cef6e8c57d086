/*
 * Picks the article, then takes exactly one of three paths: request it, ask for a reload, or show
 * it after recording it in ArticleStateHolder and marking it opened. All of run's inputs are fixed
 * in the constructor.
 */
package com;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.event.CallbackEvent;

/**
 * Shows an article that is already loaded: the one that came with the screen (e.g. from the
 * widget), else the one the cache holds for the issuer and id. Run on the main thread, it hands
 * the body to the callback, or asks for the reload view when there is none. An article the cache
 * does not hold yet is requested, under the callback id the screen is then told to wait for.
 */
public final class ArticleLoader implements Runnable {
    private final ArticleFull article;
    private final String articleId;
    private final String issuer;
    private final String url;
    private final int state;
    private final ArticleActivityCallback callback;

    public ArticleLoader(ArticleFull article, String articleId, String issuer, String url, int state, ArticleActivityCallback callback) {
        this.article = article;
        this.articleId = articleId;
        this.issuer = issuer;
        this.url = url;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Without a callback no path could report, so nothing is loaded or requested.
        if (callback == null) return;
        final ArticleFull article = this.article != null ? this.article
                : ApiEngineHelper.getInstance().getOneArticle(ReaderApp.getInstance2(), issuer, articleId);
        if (article == null) {
            // The id's hash serves as the callback id, so one article always gets the same one;
            // "abc" gives 96354. The screen is told the id before the request is submitted, so it
            // is already waiting when the result arrives.
            final long callbackId = articleId.hashCode();
            callback.onSetCallbackId(callbackId);
            ArticleHelper.getInstance().submitWithCallback(articleId, issuer, url, false, new CallbackEvent(callbackId));
            return;
        }
        if (article.getBody() == null || article.getBody().isEmpty()) {
            callback.onShowReloadDialog(articleId, issuer, url);
            return;
        }
        // Position 0 and loaded true are recorded before the body is handed over, so the top of
        // ArticleStateHolder already names this article when the adapter fills.
        ArticleStateHolder.getInstance().updateArticleState(articleId, issuer, url, 0, true, state);
        ApiEngineHelper.getInstance().setArticleAsOpened(ReaderApp.getInstance2(), articleId);
        callback.onSetAdapterData(article.getBody(), article.getType());
    }
}
