/*
 * Body item for an article's comments, keyed by article id and issuer.
 */
package ru.belrolia.reader4.data.article.body;

public class CommentsBodyItem extends BaseBodyItem {

    private static final String TAG = "CommentsBodyItem";

    private String mArticleId;
    private String mArticleIssuer;

    /**
     * Uses the tag text "CommentsBodyItem" as its type string.
     */
    public CommentsBodyItem() {
        mType = TAG;
    }

    /**
     * Calls the no-arg constructor first so the type is set before the ids.
     */
    public CommentsBodyItem(String issuer, String articleId) {
        this();
        mArticleIssuer = issuer;
        mArticleId = articleId;
    }

    /**
     * Matches any CommentsBodyItem, subclasses included, by article id alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentsBodyItem)) {
            return false;
        }

        CommentsBodyItem otherIssue = (CommentsBodyItem) o;
        return mArticleId.equals(otherIssue.mArticleId);
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getArticleIssuer() {
        return mArticleIssuer;
    }

    @Override
    public int getIntType() {
        return 400;
    }

    /**
     * Adds the two string hashes, so both issuer and article id must be non-null.
     */
    @Override
    public int hashCode() {
        return mArticleIssuer.hashCode() + mArticleId.hashCode();
    }
}
