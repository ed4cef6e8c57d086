/*
 * Implementations return the number a list uses to choose the item's row.
 */
package com;

/**
 * A list item that names its own row type.
 */
public interface TypedItem {
    int getType();
}
