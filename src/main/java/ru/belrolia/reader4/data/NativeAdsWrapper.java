/*
 * Wraps a native ad and a slider ad under one id, with a timestamp, an impression flag and a feed
 * id, so the ad can sit in lists typed by the body-item, article and comment interfaces. equals
 * and hashCode read the id, timestamp, flag, feed id and native ad, but not the slider ad. Setters
 * change most of these fields after construction; the Parcel constructor restores the id, native
 * ad, timestamp and flag, leaving the feed id and slider ad null.
 */
package ru.belrolia.reader4.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.SliderAd;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.comment.IComment;

public class NativeAdsWrapper
        implements Serializable, IBodyItem, IArticle,
        IComment {

    /**
     * The only final field; equals calls mId.equals directly, so it must not be null when two
     * distinct wrappers are compared.
     */
    private final String mId;
    private NativeAd    nativeGenericAd;
    private SliderAd    nativeAdUnit;
    private boolean     isImpressed;
    private long        timestamp;
    private String      feedId;

    public NativeAdsWrapper(String id,
                            NativeAd nativeGenericAd,
                            SliderAd nativeAdUnit,
                            long ts) {
        mId = id;
        this.nativeGenericAd = nativeGenericAd;
        this.nativeAdUnit = nativeAdUnit;
        this.timestamp = ts;
    }

    /**
     * The impression flag, feed id, native ad and timestamp all take part here and have setters,
     * so changing them alters equality and the hash; a wrapper held in a hash-based set or map
     * must not be changed in place, or it can no longer be found.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NativeAdsWrapper that = (NativeAdsWrapper) o;
        return timestamp == that.timestamp &&
                isImpressed == that.isImpressed &&
                mId.equals(that.mId) &&
                Objects.equals(feedId, that.feedId) &&
                Objects.equals(nativeGenericAd, that.nativeGenericAd);
    }

    public String getFeedId() {
        return feedId;
    }

    public String getId() {
        return mId;
    }

    @Override
    public int getIntType() {
        if ("".equalsIgnoreCase(mId) ||
                "".equalsIgnoreCase(mId)) {
            return 240;
        }
        return 230;
    }

    public SliderAd getNativeAdUnit() {
        return nativeAdUnit;
    }

    public NativeAd getNativeGenericAd() {
        return nativeGenericAd;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, nativeGenericAd, timestamp, isImpressed, feedId);
    }

    public boolean isImpressed() {
        return isImpressed;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setId(String id) {
    }

    public void setImpressed(boolean impressed) {
        isImpressed = impressed;
    }

    public void setNativeAdUnit(SliderAd nativeAdUnit) {
        this.nativeAdUnit = nativeAdUnit;
    }

    public void setNativeGenericAd(NativeAd nativeGenericAd) {
        this.nativeGenericAd = nativeGenericAd;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints the id, the timestamp and the native ad's own string form; the slider ad, flag and
     * feed id are left out.
     */
    @Override
    public String toString() {
        return "id:" + mId +
                ", time:" + timestamp +
                ", " + nativeGenericAd;
    }

    /**
     * Reads in the order id, native ad, timestamp, impression byte; any byte other than zero means
     * impressed.
     */
    public NativeAdsWrapper(Parcel in) {
        mId = in.readString();
        nativeGenericAd = in.readParcelable(NativeAd.class.getClassLoader());
        timestamp = in.readLong();
        isImpressed = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<NativeAdsWrapper> CREATOR = new Parcelable.Creator<NativeAdsWrapper>() {
        @Override
        public NativeAdsWrapper createFromParcel(Parcel in) {
            return new NativeAdsWrapper(in);
        }

        @Override
        public NativeAdsWrapper[] newArray(int size) {
            return new NativeAdsWrapper[size];
        }
    };

    @Override
    public String getType() {
        return "ad";
    }
}
