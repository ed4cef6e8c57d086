/*
 * Represents a multimedia catalog section that groups feeds under an id and an optional section
 * name. getType always reports TYPE_CATALOG_MULTIMEDIA. Equality and hashing cover the id, the
 * section name and the feed list, so two items match only when their feeds match in order.
 */
package ru.belrolia.reader5.data.catalog

class CatalogMultimediaItem(
    private val id: String,
    private val sectionName: String?,
    val feeds: List<FeedItem>
) : CatalogBaseItem() {

    override fun getId(): String = id

    override fun getSectionName(): String? = sectionName

    override fun getType(): Int = TYPE_CATALOG_MULTIMEDIA

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CatalogMultimediaItem
        if (id != other.id) return false
        if (sectionName != other.sectionName) return false
        // Each FeedItem is compared with its own equals, so feeds that differ only in hasParent
        // still count as equal here.
        if (feeds != other.feeds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null section name contributes 0, so items without a name still hash consistently.
        result = 31 * result + (sectionName?.hashCode() ?: 0)
        result = 31 * result + feeds.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogMultimediaItem(id='$id', sectionName=$sectionName, feeds=$feeds)"
    }
}
