/*
 * A Runnable that, in order, checks the source url, fetches the article through NetworkWrapper,
 * stores the answer through ApiEngineHelper, and then reads the article back to confirm it. Every
 * path posts the same CallbackEvent once, with its error code set.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;

/**
 * Loads one article (a linked or not yet cached one) from the articles source with ?issuer=&id=,
 * stores it in the engine cache under its own block "article"+issuer+id and posts the callback
 * event. Error codes: 0 stored (read it back with getOneArticle), 300 no source url, 200 the
 * answer held no article and 2 it was not an article list (both open the url in a browser), else
 * the HTTP code of a failed request.
 */
public class CallbackArticleLoader implements Runnable {
    private final String articleId;
    private final String issuer;
    private final String url;
    private final CallbackEvent callbackEvent;

    /**
     * A shared article (opened from a link) loads the same way, so isShared is not kept.
     */
    public CallbackArticleLoader(final String articleId, final String issuer, final String url,
                                 final boolean isShared, final CallbackEvent callbackEvent) {
        this.articleId = articleId;
        this.issuer = issuer;
        this.url = url;
        this.callbackEvent = callbackEvent;
    }

    @Override
    public void run() {
        final String sourceUrl = FeedRepository.getSourceUrl(40);
        // An empty or null url ends with code 300 before any network call.
        if (TextUtils.isEmpty(sourceUrl)) {
            callbackEvent.setErrorCode(300);
            callbackEvent.post();
            return;
        }

        final ApiEngineHelper engine = ApiEngineHelper.getInstance();
        final String articleUrl = engine.getPreparedUrl(sourceUrl, new String[]{"issuer", "id"}, new String[]{issuer, articleId});
        final RequestResult result = NetworkWrapper.getArticlesResult(articleUrl, engine.getUserAgent(ReaderApp.getInstance2()));
        // A failed request posts its HTTP response code as the error and stops before anything is
        // stored.
        if (!NetworkHelper.isSuccessful(result.responseCode)) {
            callbackEvent.setErrorCode(result.responseCode);
            callbackEvent.post();
            return;
        }

        // The same id fills two arguments of the store call. For example, issuer "x" and id "12"
        // give "articlex12".
        final String complexId = "article" + issuer + articleId;
        int code = engine.updateBlockData(complexId, "", issuer, complexId, 0, 0, 1, "", result.result, 1);
        // Only a store that returns 0 is checked. Reading the article back turns an answer without
        // this article into 200, and any other store code is posted unchanged.
        if (code == 0 && engine.getOneArticle(ReaderApp.getInstance2(), issuer, articleId) == null) {
            code = 200;
        }
        // The reply names the article only when it holds it: the screens replace their link with
        // a named article's id and issuer alone, and a link without its url cannot open in a browser.
        if (code == 0) {
            callbackEvent.articleId = articleId;
            callbackEvent.issuer = issuer;
            callbackEvent.articleUrl = url;
        }
        callbackEvent.setErrorCode(code);
        callbackEvent.post();
    }
}
