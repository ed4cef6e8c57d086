/*
 * Turns a "recommendations" body block into an EngageyaBodyItem by pairing the article's id,
 * issuer and URL with the three widget ids held by FeedRepository.
 */
package com;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.EngageyaBodyItem;

public abstract class RecommendationsParser {

    /**
     * The "recommendations" body item: an Engageya block for the article, with the widget ids of
     * the handshake; null while any of them is missing.
     */
    public static synchronized EngageyaBodyItem parse(JsonObject json, String articleId, String issuer, String articleUrl) {
        String wid = FeedRepository.getEngageyaWid();
        String pubId = FeedRepository.getEngageyaPubId();
        String webId = FeedRepository.getEngageyaWebId();
        // A null article URL also yields null.
        if (wid == null || pubId == null || webId == null || articleUrl == null) return null;
        return new EngageyaBodyItem(articleId, issuer, articleUrl, wid, pubId, webId);
    }
}
