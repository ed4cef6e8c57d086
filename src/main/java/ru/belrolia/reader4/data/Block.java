/*
 * Serializable description of one block: id, title, limit, size, sort key and a next-page flag,
 * set only through constructors and read through getters.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;

public class Block implements Serializable {
    private String id;
    private String title;
    private int limit;
    private int size;
    private String sortBy;
    private boolean isNextPageAllowed;

    /**
     * Leaves every field at its default: null strings, zero limit and size, and a false next-page
     * flag.
     */
    public Block() {}

    /**
     * Delegates the five shared fields to the shorter constructor, then sets the flag; the
     * five-argument form leaves it false.
     */
    public Block(String id, String title, int limit, int size, String sortBy, boolean isNextPageAllowed) {
        this(id, title, limit, size, sortBy);
        this.isNextPageAllowed = isNextPageAllowed;
    }

    public Block(String id, String title, int limit, int size, String sortBy) {
        this.id = id;
        this.title = title;
        this.limit = limit;
        this.size = size;
        this.sortBy = sortBy;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getLimit() {
        return limit;
    }

    public int getSize() {
        return size;
    }

    public String getSortBy() {
        return sortBy;
    }

    public boolean isNextPageAllowed() {
        return isNextPageAllowed;
    }
}
