/*
 * Holds a timestamp and an integer type code for one article body entry, with an optional
 * Publisher attached after construction through setPublisher. Equality and hashing combine the
 * superclass result with the time, the type code and the publisher, so two items with equal times
 * but different publishers are unequal.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

import ru.belrolia.reader4.data.article.Publisher;

public class DateTimeBodyItem extends BaseBodyItem {
    private long mUnixTime;
    private int mIntType;

    private Publisher publisher = null;

    public DateTimeBodyItem() {
        // Time and type code stay at zero here, so getIntType returns 0 for items built with this
        // constructor.
        mType = getClass().getSimpleName();
    }

    public DateTimeBodyItem(long unixTime, int intType) {
        // mType takes the runtime class's simple name, so a subclass instance records its own name
        // rather than DateTimeBodyItem.
        mType = getClass().getSimpleName();
        mUnixTime = unixTime;
        mIntType = intType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DateTimeBodyItem that = (DateTimeBodyItem) o;
        return mUnixTime == that.mUnixTime &&
                mIntType == that.mIntType &&
                Objects.equals(publisher, that.publisher);
    }

    @Override
    public int getIntType() {
        return mIntType;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public long getUnixTime() {
        return mUnixTime;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mUnixTime, publisher, mIntType);
    }
}
