/*
 * Holds the heading of a news block in a feed: a title plus an optional list id and URL that the
 * heading can point to. Two headings are equal when the title, list id and URL all match.
 */
package ru.belrolia.reader4.data.article;

import java.util.Objects;

public class NewsBlockTitleItem implements IArticle {

    private static final String TAG = "NewsBlockTitleItem";
    private final String mTitle;
    private final String mTargetListId;
    private final String mTargetUrl;

    /**
     * Builds a plain heading; list id and URL stay null.
     */
    public NewsBlockTitleItem(String pTitle) {
        mTitle = pTitle;
        mTargetListId = null;
        mTargetUrl = null;
    }

    public NewsBlockTitleItem(String pTitle, String pTargetListId, String pTargetUrl) {
        mTitle = pTitle;
        mTargetListId = pTargetListId;
        mTargetUrl = pTargetUrl;
    }

    /**
     * The title is dereferenced directly, so it must not be null; the list id and URL may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsBlockTitleItem that = (NewsBlockTitleItem) o;

        if (!mTitle.equals(that.mTitle)) return false;
        if (!Objects.equals(mTargetListId, that.mTargetListId)) return false;
        return Objects.equals(mTargetUrl, that.mTargetUrl);
    }

    public String getTargetListId() {
        return mTargetListId;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Combines the same three fields as equals with the 31 multiplier, so equal headings hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = mTitle.hashCode();
        result = 31 * result + (mTargetListId != null ? mTargetListId.hashCode() : 0);
        result = 31 * result + (mTargetUrl != null ? mTargetUrl.hashCode() : 0);
        return result;
    }
}
