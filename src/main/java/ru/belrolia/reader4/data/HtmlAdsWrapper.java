/*
 * Wraps a single ad id as an object that implements the body-item, article and comment interfaces,
 * with fixed type markers and Parcel support that carries only the id.
 */
package ru.belrolia.reader4.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.comment.IComment;

public class HtmlAdsWrapper
        implements Serializable, IBodyItem, IArticle, IComment {

    private final String mId;


    public HtmlAdsWrapper(String id) {
        mId = id;
    }

    /**
     * Two wrappers are equal when their ids match, null ids included; hashCode hashes the same
     * single field, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HtmlAdsWrapper that = (HtmlAdsWrapper) o;
        return Objects.equals(mId, that.mId);
    }

    public String getId() {
        return mId;
    }

    @Override
    public int getIntType() {
        return 260;
    }

    @Override
    public String getType() {
        return "web_ad";
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }

    /**
     * Reads back the single string written by writeToParcel; both must keep the same field order
     * if more fields are added.
     */
    public HtmlAdsWrapper(Parcel in) {
        mId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
    }

    public static final Parcelable.Creator<HtmlAdsWrapper> CREATOR = new Parcelable.Creator<HtmlAdsWrapper>() {
        @Override
        public HtmlAdsWrapper createFromParcel(Parcel in) {
            return new HtmlAdsWrapper(in);
        }

        @Override
        public HtmlAdsWrapper[] newArray(int size) {
            return new HtmlAdsWrapper[size];
        }
    };
}
