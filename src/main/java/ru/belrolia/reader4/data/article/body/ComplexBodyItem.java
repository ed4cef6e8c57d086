/*
 * Body item that groups other body items in insertion order.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;

public class ComplexBodyItem implements IBodyItem {

    ArrayList<IBodyItem> items = new ArrayList<>();

    public void addItem(IBodyItem pItem) {
        items.add(pItem);
    }

    /**
     * Returns the live list, so changes by callers show up in this item.
     */
    public ArrayList<IBodyItem> getItems() {
        return items;
    }

    @Override
    public int getIntType() {
        return 0;
    }

    /**
     * Reports the simple class name, "ComplexBodyItem", as its type; its view code is 0.
     */
    @Override
    public String getType() {
        return ComplexBodyItem.class.getSimpleName();
    }
}
