/*
 * Serializable value object for a location: a title, a URL, a place name, and latitude and
 * longitude held as strings. It is not a body item itself; equality and hash cover all five
 * fields, compared null-safe with Objects.equals, so two items match only when every field
 * matches.
 */
package ru.belrolia.reader4.data.article.body;

import java.io.Serializable;
import java.util.Objects;

public class LocItem implements Serializable {
    private static final long serialVersionUID = -4969679271864364745L;
    private String mTitle;
    private String mGeoUrl;
    private String mGeoName;
    private String mGeoLatitude;
    private String mGeoLongitude;

    /**
     * Leaves all five fields null.
     */
    public LocItem() {
    }

    /**
     * Stores the arguments as given, with no parsing or checking, so coordinates keep whatever
     * text format the caller supplies.
     */
    public LocItem(String title, String geoUrl, String geoName, String geoLatitude, String geoLongitude) {
        mTitle = title;
        mGeoUrl = geoUrl;
        mGeoName = geoName;
        mGeoLatitude = geoLatitude;
        mGeoLongitude = geoLongitude;
    }

    public String getGeoLatitude() {
        return mGeoLatitude;
    }

    public String getGeoLongitude() {
        return mGeoLongitude;
    }

    public String getGeoName() {
        return mGeoName;
    }

    public String getGeoUrl() {
        return mGeoUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocItem locItem = (LocItem) o;
        return Objects.equals(mTitle, locItem.mTitle) &&
                Objects.equals(mGeoUrl, locItem.mGeoUrl) &&
                Objects.equals(mGeoName, locItem.mGeoName) &&
                Objects.equals(mGeoLatitude, locItem.mGeoLatitude) &&
                Objects.equals(mGeoLongitude, locItem.mGeoLongitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTitle, mGeoUrl, mGeoName, mGeoLatitude, mGeoLongitude);
    }
}
