/*
 * Wraps an untyped ArrayList of items; the constructor and getter share the caller's list.
 */
package ru.belrolia.reader4.data.menu;

import java.util.ArrayList;

public class MenuInfoBundle {

    public ArrayList items;

    public MenuInfoBundle(ArrayList items) {
        this.items = items;
    }

    public ArrayList getItems() {
        return this.items;
    }
}
