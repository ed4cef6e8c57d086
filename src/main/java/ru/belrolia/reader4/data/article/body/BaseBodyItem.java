/*
 * Base of article body items: holds a type string and maps it to a numeric view-type code.
 * Subclasses set mType or override getIntType.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.data.article.IBodyItem;

public class BaseBodyItem implements IBodyItem {

    public static final String TEXT_TYPE_FIRST_MEDIA = "first_media";

    private static final long serialVersionUID = -7824261735703024588L;

    protected String mType;

    /**
     * Equal only for the exact same class and the same type string, null included.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseBodyItem that = (BaseBodyItem) o;

        return mType != null ? mType.equals(that.mType) : that.mType == null;
    }

    /**
     * Matching ignores case; a null or unknown type yields 0.
     */
    @Override
    public int getIntType() {
        if ("html".equalsIgnoreCase(mType)) {
            return 10;
        } else if ("article".equalsIgnoreCase(mType)) {
            return 20;
        } else if ("media".equalsIgnoreCase(mType)) {
            return 30;
        } else if (TEXT_TYPE_FIRST_MEDIA.equalsIgnoreCase(mType)) {
            return 80;
        } else if ("externalWeb".equalsIgnoreCase(mType)) {
            return 45;
        }

        return 0;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        return mType != null ? mType.hashCode() : 0;
    }
}
