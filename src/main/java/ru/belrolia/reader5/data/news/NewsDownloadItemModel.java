/*
 * Value object for a footer row: the feed id and the id are fixed, and only the progress flag
 * changes. equals and hashCode include that flag, so flipping it makes the footer unequal to its
 * earlier state. A copy kept in a hash set, or compared when diffing lists, is then treated as a
 * different item.
 */
package ru.belrolia.reader5.data.news;

import java.util.Objects;

import ru.belrolia.reader4.data.article.IArticle;

/**
 * "Load more" footer of a feed; made from the page's NextPageItem (its hash code is the id) and
 * shows a progress indicator while the next page is requested.
 */
public final class NewsDownloadItemModel implements IArticle {
    private final String feedId;
    private final int id;
    private boolean isInProgress;

    public NewsDownloadItemModel(String feedId, int id) {
        this.feedId = feedId;
        this.id = id;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getId() {
        return id;
    }

    public boolean isInProgress() {
        return isInProgress;
    }

    public void setInProgress(boolean inProgress) {
        isInProgress = inProgress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsDownloadItemModel that = (NewsDownloadItemModel) o;
        return id == that.id && isInProgress == that.isInProgress && Objects.equals(feedId, that.feedId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(feedId, id, isInProgress);
    }
}
