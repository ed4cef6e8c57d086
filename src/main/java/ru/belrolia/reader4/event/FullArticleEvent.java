/*
 * Event exposing an ArticleFull through getArticle; the field starts null.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.article.ArticleFull;

public class FullArticleEvent extends BaseEvent {
	private ArticleFull mArticle;

	public ArticleFull getArticle() {
		return mArticle;
	}
}
