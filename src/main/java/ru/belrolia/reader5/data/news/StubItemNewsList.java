/*
 * Marker row with one public flag, false by default, readable directly or through isShowDate.
 */
package ru.belrolia.reader5.data.news;

import ru.belrolia.reader4.data.article.IArticle;

/**
 * Placeholder row shown while a feed loads; showDate asks for the date placeholder too.
 */
public final class StubItemNewsList implements IArticle {
    public boolean showDate;

    public boolean isShowDate() {
        return showDate;
    }
}
