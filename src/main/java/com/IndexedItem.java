package com;

/**
 * Item kept by an IndexedItemHolder; callers use no members.
 */
public interface IndexedItem {
}
