/*
 * Maps a rating body item to a LikeDislikeBodyItem that carries the article id, issuer and url.
 */
package com;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;

public final class RatingParser {
    public static final RatingParser instance = new RatingParser();

    /**
     * The "rating" body item is the article's like/dislike row; its counts come later from the
     * like/dislike requests, so only the article is taken here.
     */
    public final synchronized LikeDislikeBodyItem parse(JsonObject json, String articleId, String issuer, String articleUrl) {
        // Always returns a new item, never null, whatever the JSON holds.
        return new LikeDislikeBodyItem(articleId, issuer, articleUrl);
    }
}
