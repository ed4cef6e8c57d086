/*
 * Represents a rubric catalog section that groups feeds under an id and an optional section name.
 * getType always reports TYPE_CATALOG_RUBRIC. Its field layout matches the multimedia item, but
 * the exact runtime class check in equals keeps the two kinds from ever comparing equal.
 */
package ru.belrolia.reader5.data.catalog

class CatalogRubricItem(
    private val id: String,
    private val sectionName: String?,
    val feeds: List<FeedItem>
) : CatalogBaseItem() {

    override fun getId(): String = id

    override fun getSectionName(): String? = sectionName

    override fun getType(): Int = TYPE_CATALOG_RUBRIC

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a CatalogMultimediaItem with identical fields is still
        // unequal.
        if (javaClass != other?.javaClass) return false
        other as CatalogRubricItem
        if (id != other.id) return false
        if (sectionName != other.sectionName) return false
        if (feeds != other.feeds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null section name contributes 0 before the feed list hash is folded in.
        result = 31 * result + (sectionName?.hashCode() ?: 0)
        result = 31 * result + feeds.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogRubricItem(id='$id', sectionName=$sectionName, feeds=$feeds)"
    }

}
