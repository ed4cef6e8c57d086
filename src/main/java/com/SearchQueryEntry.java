/*
 * Immutable history row: getAll builds it from the cursor, and insert binds its getters as id and
 * search_query.
 */
package com;

/**
 * Row of search_suggestion_data: one query of the search history.
 */
public final class SearchQueryEntry {

    public final int id;
    public final String query;

    public SearchQueryEntry(int id, String query) {
        this.id = id;
        this.query = query;
    }

    public int getId() {
        return id;
    }

    public String getQuery() {
        return query;
    }
}
