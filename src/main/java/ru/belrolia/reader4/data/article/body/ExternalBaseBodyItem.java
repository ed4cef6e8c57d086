/*
 * Base for embedded external-content entries that stores a source URL, a subtype string and poster
 * metadata (pointer type, width, height, URL) written through the PosterTarget setters. getIntType
 * derives its code from the subtype on the first call and caches it; the subclasses here override
 * it with fixed codes. Equality and hashing cover the URL, the subtype and the poster fields on
 * top of the superclass result.
 */
package ru.belrolia.reader4.data.article.body;

import com.PosterTarget;

import java.util.Objects;

public class ExternalBaseBodyItem extends BaseBodyItem implements PosterTarget {
    /**
     * mType comes from this constant rather than getClass(), and none of the subclass constructors
     * in this package reassigns it, so their instances keep this base class's simple name.
     */
    private static final String TAG = ExternalBaseBodyItem.class.getSimpleName();

    public String mAverageColor;

    protected String mUrl;
    protected String mSubType;

    protected int mPosterPointerType;
    protected int mPosterWidth;
    protected int mPosterHeight;
    protected String mPosterUrl;

    /**
     * Cache for getIntType, where 0 means the code has not been computed yet.
     */
    private int mLastIntType = 0;

    public ExternalBaseBodyItem() {
        // The pointer type starts at 0 until setPosterPointerType assigns one.
        mPosterPointerType = 0;
        mType = TAG;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalBaseBodyItem that = (ExternalBaseBodyItem) o;
        return mPosterWidth == that.mPosterWidth &&
                mPosterHeight == that.mPosterHeight &&
                mPosterPointerType == that.mPosterPointerType &&
                Objects.equals(mUrl, that.mUrl) &&
                Objects.equals(mSubType, that.mSubType) &&
                Objects.equals(mPosterUrl, that.mPosterUrl);
    }

    @Override
    public int getIntType() {
        // The subtype is read only on the first call, so a later setSubType does not change the
        // cached code.
        if (mLastIntType == 0) {
            // The match ignores case, so a subtype of "Facebook" gives 140; any other value,
            // including null, gives 40.
            if ("facebook".equalsIgnoreCase(mSubType)) {
                mLastIntType = 140;
            } else {
                mLastIntType = 40;
            }
        }
        return mLastIntType;
    }

    public int getPosterHeight() {
        return mPosterHeight;
    }

    public int getPosterPointerType() {
        return mPosterPointerType;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    public int getPosterWidth() {
        return mPosterWidth;
    }

    public String getSubType() {
        return mSubType;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mUrl, mSubType, mPosterUrl, mPosterWidth,
                mPosterHeight, mPosterPointerType);
    }

    @Override
    public void setPosterHeight(int posterHeight) {
        mPosterHeight = posterHeight;
    }

    @Override
    public void setPosterPointerType(int posterPointerType) {
        mPosterPointerType = posterPointerType;
    }

    @Override
    public void setPosterUrl(String posterUrl) {
        mPosterUrl = posterUrl;
    }

    @Override
    public void setPosterWidth(int posterWidth) {
        mPosterWidth = posterWidth;
    }

    public void setSubType(String subType) {
        mSubType = subType;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
