/*
 * Marks the end of a news list with an item that has no state, so every instance is
 * interchangeable.
 */
package ru.belrolia.reader5.data

import java.io.Serializable
import ru.belrolia.reader4.data.article.IArticle

/**
 * End-of-list item of a news list, used for analytics.
 */
class AnalyticsEndListItemNewsList : IArticle, Serializable {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance in the process rather than kept
         * per item.
         */
        public var isNeedEvent = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two instances of exactly this class are equal. hashCode returns the class's hash, so
        // equal items also hash alike.
        if (other?.javaClass != javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return AnalyticsEndListItemNewsList::class.java.hashCode()
    }
}
