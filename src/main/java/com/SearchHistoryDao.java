package com;

import java.util.List;

/**
 * Room DAO of the old search screen's query history (table search_suggestion_data).
 */
public interface SearchHistoryDao {
    List<SearchQueryEntry> getAll();

    void insert(SearchQueryEntry entry);
}
