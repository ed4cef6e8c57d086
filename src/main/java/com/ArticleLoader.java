package com;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;

/**
 * Shows an article that came with the screen (already loaded, e.g. from the widget): run on the
 * main thread, it hands the body to the callback, or asks for the reload view when there is none.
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
        if (callback == null) return;
        if (article == null || article.getBody() == null || article.getBody().isEmpty()) {
            callback.onShowReloadDialog(articleId, issuer, url);
            return;
        }
        ArticleStateHolder.getInstance().updateArticleState(articleId, issuer, url, 0, true, state);
        ApiEngineHelper.getInstance().setArticleAsOpened(ReaderApp.getInstance2(), articleId);
        callback.onSetAdapterData(article.getBody(), article.getType());
    }
}
