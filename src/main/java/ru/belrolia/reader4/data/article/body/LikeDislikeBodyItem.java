/*
 * Carries like and dislike counts, a selected state and the article id, issuer and URL for one
 * article, stamped with its creation time. The type tag is the fixed TAG name, and equality and
 * hashing use the same six fields, so equal items hash alike.
 */
package ru.belrolia.reader4.data.article.body;

public class LikeDislikeBodyItem extends BaseBodyItem {

    private static final String TAG = LikeDislikeBodyItem.class.getSimpleName();

    private String mArticleId;
    private String mArticleIssuer;
    private String mArticleUrl;

    private int mLike;
    private int mDislike;
    private long mTimestamp;
    private int mSelectedState;

    public LikeDislikeBodyItem() {
        super.mType = TAG;
    }

    /**
     * Stamps the wall-clock time at construction, so two items built for the same article a
     * millisecond apart are not equal; counts and selected state start at zero.
     */
    public LikeDislikeBodyItem(String id, String issuer, String articleUrl) {
        this();
        mTimestamp = System.currentTimeMillis();
        mArticleId = id;
        mArticleIssuer = issuer;
        mArticleUrl = articleUrl;
    }

    public int getLike() {
        return mLike;
    }

    public int getDislike() {
        return mDislike;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getArticleIssuer() {
        return mArticleIssuer;
    }

    public String getArticleUrl() {
        return mArticleUrl;
    }

    public int getSelectedState() {
        return mSelectedState;
    }

    @Override
    public int getIntType() {
        return 190;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LikeDislikeBodyItem that = (LikeDislikeBodyItem) o;
        if (mLike != that.mLike) return false;
        if (mDislike != that.mDislike) return false;
        if (mTimestamp != that.mTimestamp) return false;
        if (mSelectedState != that.mSelectedState) return false;
        // Null-safe id comparison: true when both ids are null or they match by equals.
        if (mArticleId != null ? !mArticleId.equals(that.mArticleId) : that.mArticleId != null)
            return false;
        return mArticleIssuer != null ? mArticleIssuer.equals(that.mArticleIssuer) : that.mArticleIssuer == null;
    }

    @Override
    public int hashCode() {
        int result = mArticleId != null ? mArticleId.hashCode() : 0;
        result = 31 * result + (mArticleIssuer != null ? mArticleIssuer.hashCode() : 0);
        result = 31 * result + mLike;
        result = 31 * result + mDislike;
        // Folds the 64-bit timestamp into an int by XOR-ing its high half into its low half; for
        // 2^32 + 5 this gives 5 ^ 1 = 4.
        result = 31 * result + (int) (mTimestamp ^ (mTimestamp >>> 32));
        result = 31 * result + mSelectedState;
        return result;
    }
}
