/*
 * Holds an embedded interactive item with an origin URL, a title and a description, all set
 * through the three-argument constructor because no setters exist for them. It reports the fixed
 * type code 130 and adds these fields to the parent's equality and hash.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class ExternalPlaybuzzBodyItem extends ExternalBaseBodyItem {
    private String mOriginUrl;
    private String mTitle;
    private String mDescription;

    public ExternalPlaybuzzBodyItem() {}

    public ExternalPlaybuzzBodyItem(String originUrl, String title, String description) {
        // The inherited URL, subtype and poster fields stay at their defaults unless the parent's
        // setters are called.
        mOriginUrl = originUrl;
        mTitle = title;
        mDescription = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalPlaybuzzBodyItem that = (ExternalPlaybuzzBodyItem) o;
        return Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mTitle, that.mTitle) &&
                Objects.equals(mDescription, that.mDescription);
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public int getIntType() {
        // This fixed code bypasses the parent's subtype check.
        return 130;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mOriginUrl, mTitle, mDescription);
    }
}
