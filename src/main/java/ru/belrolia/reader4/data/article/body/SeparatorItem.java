/*
 * Body item holding a publication time and a label, tagged with the class's simple name; equality
 * and hash use the base state plus both fields.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class SeparatorItem extends BaseBodyItem {
    private static final String TAG = SeparatorItem.class.getSimpleName();
    private long mPublishedAt;
    private String mLabel;

    public SeparatorItem() {
        super.mType = TAG;
    }

    /**
     * Chains to the no-arg constructor for the tag; the publication time is stored as the given
     * long, unchanged.
     */
    public SeparatorItem(long publishedAt, String label) {
        this();
        this.mPublishedAt = publishedAt;
        this.mLabel = label;
    }

    @Override
    public int getIntType() {
        return 180;
    }

    public String getLabel() {
        return mLabel;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SeparatorItem that = (SeparatorItem) o;
        // Compares the time by value and the label null-safe.
        return mPublishedAt == that.mPublishedAt &&
                Objects.equals(mLabel, that.mLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mPublishedAt, mLabel);
    }
}
