/*
 * Empty final implementation of IArticle that adds no fields or behavior.
 */
package com;

import ru.belrolia.reader4.data.article.IArticle;

public final class ArticleImpl implements IArticle {

}
