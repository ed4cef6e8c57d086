/*
 * Body item for a bottom separator, with fixed view-type code 470.
 */
package ru.belrolia.reader4.data.article.body;

public class BottomSeparatorItem extends BaseBodyItem {

    @Override
    public int getIntType() {
        return 470;
    }
}
