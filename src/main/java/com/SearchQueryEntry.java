package com;

/**
 * One query of the old search screen's history: a row of table search_suggestion_data.
 */
public class SearchQueryEntry {
    private final int id;
    private final String query;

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
