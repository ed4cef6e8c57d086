/*
 * An IArticle type with no instance fields or methods of its own.
 */
package ru.belrolia.reader5.data;

import ru.belrolia.reader4.data.article.IArticle;

public final class StubItemTitle implements IArticle {
    public static final int $stable = 0;
}
