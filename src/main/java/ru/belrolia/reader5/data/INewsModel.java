/*
 * Declares serializable getters for a toolbar title, the current feed, a tab list with its current
 * tab, and a list of articles.
 */
package ru.belrolia.reader5.data;

import java.io.Serializable;
import java.util.List;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Feed;

public interface INewsModel extends Serializable {

    String getToolbarTitle();

    Feed getCurrentFeed();

    List<ITopTab> getTabs();

    ITopTab getCurrentTabItem();

    List<IArticle> getNews();
}
