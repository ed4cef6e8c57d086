/*
 * Marks a "load next page" slot in a feed and tracks whether that load is currently running.
 */
package ru.belrolia.reader4.data.article;

import java.util.Objects;

public class NextPageItem implements IArticle {
    private String mId;
    private String mComplexId;
    private String mQueryValue;
    private boolean isInProgress;

    public NextPageItem() {
    }

    /**
     * The id is the previous id with the current millisecond clock appended, e.g. prevId "feed" at
     * 12345 gives "feed12345", so slots made at different times differ.
     */
    public NextPageItem(String prevId) {
        mId = prevId + System.currentTimeMillis();
        mComplexId = prevId;
    }

    /**
     * The in-progress flag is part of equality, so toggling it changes both equals and hashCode
     * results.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NextPageItem that = (NextPageItem) o;
        return isInProgress == that.isInProgress &&
                Objects.equals(mId, that.mId) &&
                Objects.equals(mComplexId, that.mComplexId) &&
                Objects.equals(mQueryValue, that.mQueryValue);
    }

    public String getComplexId() {
        return mComplexId;
    }

    public String getId() {
        return mId;
    }

    public String getQueryValue() {
        return mQueryValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mComplexId, mQueryValue, isInProgress);
    }

    public boolean isInProgress() {
        return isInProgress;
    }

    public void setInProgress(boolean inProgress) {
        isInProgress = inProgress;
    }
}
