/*
 * Placeholder ads body item with int type code 0 and an empty type tag, which getType returns
 * straight from the field.
 */
package ru.belrolia.reader4.data.article.body;

public class StubAdsItem extends BaseBodyItem {

    @Override
    public int getIntType() {
        return 0;
    }

    public StubAdsItem() {
        super.mType = "";
    }

    @Override
    public String getType() {
        return super.mType;
    }
}
