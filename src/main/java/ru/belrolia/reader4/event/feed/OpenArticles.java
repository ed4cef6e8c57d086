/*
 * Event naming an article by its id, with an optional int parent source.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class OpenArticles extends BaseEvent {
    private final String mArticleId;

    /**
     * Package-private and not final; it stays 0 when the one-argument constructor is used.
     */
    int mArticleParentSource;
    public OpenArticles(String articleId) {
        this.mArticleId = articleId;
    }

    public String getArticleId() {
        return mArticleId;
    }

    /**
     * @return the mArticleParentSource
     */
    public int getArticleParentSource() {
        return mArticleParentSource;
    }


    public OpenArticles(String articleId, int mArticleParentSource) {
        this.mArticleId = articleId;
        this.mArticleParentSource = mArticleParentSource;
    }
}
