/*
 * Wraps a single lead string as a body item tagged with its class's simple name, with equality and
 * hash built from the base state plus that string.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class LeadBodyItem extends BaseBodyItem {
    private String mLead;

    public LeadBodyItem() {
        super.mType = getClass().getSimpleName();
    }

    /**
     * Calls the no-arg constructor first so the type tag is set before the lead is stored.
     */
    public LeadBodyItem(String lead) {
        this();
        this.mLead = lead;
    }

    @Override
    public int getIntType() {
        return 340;
    }

    public String getLead() {
        return mLead;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LeadBodyItem that = (LeadBodyItem) o;
        return Objects.equals(mLead, that.mLead);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mLead);
    }
}
