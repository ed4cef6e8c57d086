/*
 * Body item carrying a single title string, tagged with the class's simple name; equality uses
 * instanceof and the title alone, with a matching title-only hash.
 */
package ru.belrolia.reader4.data.article.body;

public class TitleItem extends BaseBodyItem {

    private static final String TAG = TitleItem.class.getSimpleName();

    private String mTitle;

    public TitleItem() {
        super.mType = TAG;
    }

    /**
     * Sets the tag directly rather than chaining to the no-arg constructor; a null text leaves the
     * title null.
     */
    public TitleItem(String text) {
        super.mType = TAG;
        mTitle = text;
    }

    @Override
    public int getIntType() {
        return 170;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof TitleItem)) return false;

        TitleItem that = (TitleItem) o;

        return mTitle != null ? mTitle.equals(that.mTitle) : that.mTitle == null;

    }

    @Override
    public int hashCode() {
        return mTitle != null ? mTitle.hashCode() : 0;
    }
}
