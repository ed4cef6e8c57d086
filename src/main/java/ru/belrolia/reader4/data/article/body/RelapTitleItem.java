/*
 * Heading body item with a fixed default title, an optional article id and URL, and a filled flag.
 * Equality and hash depend on the title alone.
 */
package ru.belrolia.reader4.data.article.body;

public class RelapTitleItem extends BaseBodyItem {

    private static final String TAG = RelapTitleItem.class.getSimpleName();

    private String mTitle;
    private String mUrl;
    private String mArticleId;
    private boolean isFilled;

    /**
     * Sets the tag and the default title; the id and URL stay null and filled stays false.
     */
    public RelapTitleItem() {
        super.mType = TAG;
        mTitle = "Популярные статьи";
    }


    /**
     * Chains to the no-arg constructor for the tag and title, then stores the id and URL and marks
     * the item filled.
     */
    public RelapTitleItem(String mArticleId, String mUrl) {
        this();
        this.mUrl = mUrl;
        this.mArticleId = mArticleId;
        setFilled(true);
    }

    @Override
    public int getIntType() {
        return 200;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // instanceof lets subclass instances compare equal; items with different URLs, ids or
        // filled state still match when their titles agree.
        if (!(o instanceof RelapTitleItem)) return false;

        RelapTitleItem that = (RelapTitleItem) o;

        return mTitle != null ? mTitle.equals(that.mTitle) : that.mTitle == null;

    }

    @Override
    public int hashCode() {
        return mTitle != null ? mTitle.hashCode() : 0;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public void setFilled(boolean filled) {
        isFilled = filled;
    }
}
