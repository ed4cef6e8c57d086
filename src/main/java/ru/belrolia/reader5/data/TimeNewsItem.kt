package ru.belrolia.reader5.data

import java.io.Serializable
import ru.belrolia.reader4.data.article.IArticle

/**
 * News list item that marks a point in time (unixTime), kept apart from article items.
 */
data class TimeNewsItem(
    val unixTime: Long
    ) : IArticle, Serializable {

    override fun equals(other: Any?): Boolean {
        // Any non-TimeNewsItem, including null, is unequal; two items with the same unixTime are
        // the same list entry.
        val item = other as? TimeNewsItem ?: return false
        return this.unixTime == item.unixTime
    }

    override fun hashCode(): Int {
        return unixTime.hashCode()
    }

}
