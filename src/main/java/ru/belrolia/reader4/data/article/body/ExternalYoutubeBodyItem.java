/*
 * Holds an embedded video by its original id and origin URL, both set only through the
 * two-argument constructor, under the fixed type code 70. Equality and hashing add the two strings
 * to the parent's fields.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class ExternalYoutubeBodyItem extends ExternalBaseBodyItem {
    private String mOriginalId;
    private String mOriginUrl;

    public ExternalYoutubeBodyItem() {}

    public ExternalYoutubeBodyItem(String originalId, String originUrl)  {
        mOriginalId = originalId;
        mOriginUrl = originUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalYoutubeBodyItem that = (ExternalYoutubeBodyItem) o;
        return Objects.equals(mOriginalId, that.mOriginalId) &&
                Objects.equals(mOriginUrl, that.mOriginUrl);
    }

    @Override
    public int getIntType() {
        // The code is fixed whatever the subtype is, so the parent's "facebook" check never
        // applies to this class.
        return 70;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public String getOriginalId() {
        return mOriginalId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mOriginalId, mOriginUrl);
    }
}
