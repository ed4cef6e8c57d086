/*
 * Minimal external entry that holds only a URL, with the fixed type code 250 and its own simple
 * class name as mType.
 */
package ru.belrolia.reader4.data.article.body;

public class ExternalStubBodyItem extends BaseBodyItem {
    private String mUrl;

    public ExternalStubBodyItem() {
        mType = getClass().getSimpleName();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int getIntType() {
        return 250;
    }
}
