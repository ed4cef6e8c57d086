/*
 * Body item wrapping a similar-article suggestion, with flags marking whether it is the first or
 * last in its run of suggestions.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.relap.model.SimilarArticle;

public class BaseSimilarRelapItem extends BaseBodyItem {

    private static final long serialVersionUID = 1589424041078563881L;

    protected final SimilarArticle mSimilarArticle;

    protected boolean theLastOne;
    protected boolean theFirstOne;

    /**
     * The article is dereferenced in equals and hashCode, so it must not be null.
     */
    public BaseSimilarRelapItem(SimilarArticle similarArticle) {
        mSimilarArticle = similarArticle;
    }

    /**
     * After the base class and type check, both position flags and the wrapped article must match,
     * so setting a flag changes the result of equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BaseSimilarRelapItem that = (BaseSimilarRelapItem) o;

        if (theLastOne != that.theLastOne) return false;
        if (theFirstOne != that.theFirstOne) return false;

        return mSimilarArticle.equals(that.mSimilarArticle);
    }

    public SimilarArticle getSimilarArticle() {
        return mSimilarArticle;
    }

    /**
     * Uses the same parts as equals, each flag counting 1 when set, so the hash changes after
     * either flag is changed.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mSimilarArticle.hashCode();
        result = 31 * result + (theLastOne ? 1 : 0);
        result = 31 * result + (theFirstOne ? 1 : 0);
        return result;
    }

    public boolean isTheFirstOne() {
        return theFirstOne;
    }

    public boolean isTheLastOne() {
        return theLastOne;
    }

    public void setTheFirstOne(boolean theFirstOne) {
        this.theFirstOne = theFirstOne;
    }

    public void setTheLastOne(boolean theLastOne) {
        this.theLastOne = theLastOne;
    }

}
