/*
 * Serializable service metadata of an article: created and updated times as longs, plus a request
 * sort key and status string, all read-only.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;

public class ServiceAttr implements Serializable {
    private long mCreatedAt;
    private long mUpdatedAt;
    private String mArticleToRequestSortkey;
    private String mArticleToRequestStatus;

    public String getArticleToRequestSortkey() {
        return mArticleToRequestSortkey;
    }

    public String getArticleToRequestStatus() {
        return mArticleToRequestStatus;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }

    public long getUpdatedAt() {
        return mUpdatedAt;
    }
}
