package com

import androidx.fragment.app.Fragment

/**
 * Builds the empty page an article pager shows for an item that is not a loaded article.
 */
class PlaceholderFragmentFactory {
    companion object {
        /**
         * Every call returns a new blank Fragment with no arguments.
         */
        fun create(position: Int): Fragment = Fragment()
    }
}
