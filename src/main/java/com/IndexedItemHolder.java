/*
 * Mutable holder pairing an IndexedItem with its int index, both replaceable.
 */
package com;

public interface IndexedItemHolder {
    int getIndex();

    IndexedItem getItem();

    void setIndex(int i);

    void setItem(IndexedItem nodeInfo);
}
