/*
 * Describes an event entry in an article body: a title, a start time and a LocItem location, under
 * the fixed type code 300. Equality and hashing add these three fields to the superclass result,
 * and Objects.equals lets title or location be null on both sides.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class EventBodyItem extends BaseBodyItem {
    private static final long serialVersionUID = 5902769534080440195L;

    private String mTitle;
    private long mStartAt;
    private LocItem mLocation;

    public EventBodyItem() {
        mType = getClass().getSimpleName();
    }

    public EventBodyItem(String title, long startAt, LocItem location) {
        // Calling this() first sets mType before the fields are filled, so both constructors
        // record the same type name.
        this();

        mTitle = title;
        mStartAt = startAt;
        mLocation = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        EventBodyItem that = (EventBodyItem) o;
        return mStartAt == that.mStartAt &&
                Objects.equals(mTitle, that.mTitle) &&
                Objects.equals(mLocation, that.mLocation);
    }

    public LocItem getLocation() {
        return mLocation;
    }

    public long getStartAt() {
        return mStartAt;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getIntType() {
        // The code is constant, unlike DateTimeBodyItem, which returns whatever type code it was
        // built with.
        return 300;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mTitle, mStartAt, mLocation);
    }
}
