/*
 * ArticleBundle subclass whose constructor sets the inherited feed id to "favorites".
 */
package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.data.article.ArticleBundle;

public class FavoriteBundle extends ArticleBundle{

    public FavoriteBundle(){
        mFeedId = "favorites";
    }
}
