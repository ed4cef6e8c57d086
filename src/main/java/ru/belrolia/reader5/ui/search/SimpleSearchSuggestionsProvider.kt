/*
 * Sets up a recent-search suggestions provider whose authority is its own class name, in a mode
 * that records queries.
 */
package ru.belrolia.reader5.ui.search

import android.content.SearchRecentSuggestionsProvider

class SimpleSearchSuggestionsProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        val AUTHORITY = SimpleSearchSuggestionsProvider::class.java.name
        val MODE: Int = DATABASE_MODE_QUERIES
    }
}
