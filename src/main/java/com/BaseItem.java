/*
 * Gives FlexibleAdapter rows an identity. Equality and hashCode use only id, so two instances with
 * the same id count as the same row even when their titles differ.
 */
package com;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * A row of the main menu list, known by its id and showing a title.
 */
public abstract class BaseItem extends AbstractFlexibleItem<RecyclerView.ViewHolder> {
    /**
     * Binds with no payload: the whole row is drawn again.
     */
    public static final int NO_PAYLOAD = 0;

    public final String id;
    public String title;

    public BaseItem(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public abstract int getLayoutId();

    @Override
    public int getLayoutRes() {
        // Forwards to getLayoutId, so each subclass names the layout the adapter inflates.
        return getLayoutId();
    }

    /**
     * Takes up a state kept outside the item before it is bound; plain rows keep none.
     */
    public void refreshState() {
    }

    public final void log(String message) {
        // The tag is the concrete subclass's simple name, so each row type logs under its own tag.
        Log.d(getClass().getSimpleName(), message);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BaseItem && id.equals(((BaseItem) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Shows both fields; a title that was never set prints as null.
        return "id=" + id + ", title=" + title;
    }
}
