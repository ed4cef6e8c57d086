/*
 * A FlexibleAdapter over menu sections and feed rows whose one extra job is marking the current
 * feed's row as selected.
 */
package com;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * The main menu list: sections that fold their feeds in and out, and feed rows; the row of the feed
 * on screen is selected.
 */
public final class MenuAdapter extends FlexibleAdapter<IFlexible> {

    public MenuAdapter(List<IFlexible> items, Object listeners) {
        super(items, listeners);
    }

    /**
     * Selects the shown row of the feed with this id; a feed folded in its section stays unselected.
     */
    public void selectItemById(String feedId) {
        clearSelection();
        // getCurrentItems holds only the rows on screen, so rows inside a folded section are not
        // searched.
        List<IFlexible> items = getCurrentItems();
        for (int i = 0; i < items.size(); i++) {
            IFlexible item = items.get(i);
            if (item instanceof MenuSubItem && ((MenuSubItem) item).getId().equals(feedId)) {
                toggleSelection(i);
                break;
            }
        }
        // A full refresh, so that rows whose selection was just cleared also redraw.
        notifyDataSetChanged();
    }
}
