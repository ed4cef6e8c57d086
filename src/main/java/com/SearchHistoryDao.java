/*
 * Two calls on the search history: read all stored queries, and add one.
 */
package com;

import java.util.List;

/**
 * Room DAO of the search history (table search_suggestion_data of the reactions database).
 */
public interface SearchHistoryDao {
    List<SearchQueryEntry> getAll();

    void insert(SearchQueryEntry entry);
}
