/*
 * Adds no behaviour: its three arguments go unchanged to FavoriteActionThread's constructor.
 */
package com;

/**
 * Removes (operation 2) or adds (operation 1) an article from the favourites, as
 * FavoriteActionThread does under the name the favourites list's swipe calls.
 */
public final class ArticleDeleteTask extends FavoriteActionThread {

    public ArticleDeleteTask(String issuer, String articleId, int operation) {
        super(issuer, articleId, operation);
    }
}
