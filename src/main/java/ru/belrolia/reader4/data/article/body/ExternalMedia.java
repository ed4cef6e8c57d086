/*
 * Describes one media attachment of an embedded post: an integer kind, a source URL with its width
 * and height, and a poster URL and size set through PosterTarget. It is Serializable and holds
 * only strings and ints. Equality and hashing use its seven private fields and involve no
 * superclass state.
 */
package ru.belrolia.reader4.data.article.body;

import com.PosterTarget;

import java.io.Serializable;
import java.util.Objects;

public class ExternalMedia implements Serializable, PosterTarget {
    /**
     * This public field is not part of equals or hashCode.
     */
    public String mAverageColor;

    /**
     * The media kind is a plain int with no fixed code; it keeps whatever setType stores and is 0
     * by default.
     */
    private int mType;
    private String mSourceUrl;
    private int mWidth;
    private int mHeight;
    private String mPosterUrl;
    private int mPosterWidth;
    private int mPosterHeight;

    public ExternalMedia() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass() means a subclass instance never equals a plain ExternalMedia.
        if (o == null || getClass() != o.getClass()) return false;
        ExternalMedia that = (ExternalMedia) o;
        return mType == that.mType &&
                mWidth == that.mWidth &&
                mHeight == that.mHeight &&
                mPosterWidth == that.mPosterWidth &&
                mPosterHeight == that.mPosterHeight &&
                Objects.equals(mSourceUrl, that.mSourceUrl) &&
                Objects.equals(mPosterUrl, that.mPosterUrl);
    }

    public int getHeight() {
        return mHeight;
    }

    public int getPosterHeight() {
        return mPosterHeight;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    public int getPosterWidth() {
        return mPosterWidth;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public int getType() {
        return mType;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal media give equal hashes inside the
        // medias lists that the body items compare.
        return Objects.hash(mType, mSourceUrl, mWidth, mHeight, mPosterUrl, mPosterWidth, mPosterHeight);
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    public void setPosterHeight(int posterHeight) {
        mPosterHeight = posterHeight;
    }

    @Override
    public void setPosterPointerType(int posterPointerType) {
        // This class does not have implementation of poster pointer type
    }

    @Override
    public void setPosterUrl(String posterUrl) {
        mPosterUrl = posterUrl;
    }

    @Override
    public void setPosterWidth(int posterWidth) {
        mPosterWidth = posterWidth;
    }

    public void setSourceUrl(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
