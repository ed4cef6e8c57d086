/*
 * Records only another wrapper's hash code and an integer type, as a body item and article that
 * holds no ad object of its own.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.IBodyItem;

public class StubNativeAdsWrapper
        implements Serializable, IBodyItem, IArticle {

    private final int mAdWrapperHashCode;
    private final int mType;

    public StubNativeAdsWrapper(int htmlAdsWrapperHashCode, int type) {
        mAdWrapperHashCode = htmlAdsWrapperHashCode;
        mType = type;
    }

    /**
     * Equal when both the stored hash code and the type match, so stubs for two different ads of
     * one type match only if those ads' hash codes are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StubNativeAdsWrapper that = (StubNativeAdsWrapper) o;
        return mAdWrapperHashCode == that.mAdWrapperHashCode &&
                mType == that.mType;
    }

    public int getAdWrapperHashCode() {
        return mAdWrapperHashCode;
    }

    /**
     * Returns whatever type the constructor received, while the ad wrappers return fixed values.
     */
    @Override
    public int getIntType() {
        return mType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAdWrapperHashCode, mType);
    }

    @Override
    public String toString() {
        return "adWrapper hashcode:" + mAdWrapperHashCode;
    }

    @Override
    public String getType() {
        return "ad";
    }
}
