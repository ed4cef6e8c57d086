/*
 * Represents the popular-tags catalog entry, identified by an id and a title. Its title also
 * serves as the section name.
 */
package ru.belrolia.reader5.data.catalog

class CatalogPopularTagsItem(
    private val id: String,
    val title: String
): CatalogBaseItem() {
    override fun getId(): String = id

    override fun getType(): Int = TYPE_CATALOG_POPULAR_TAGS
    /**
     * The title is non-null, so this override narrows the return type to a non-null String.
     */
    override fun getSectionName(): String = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CatalogPopularTagsItem
        if (id != other.id) return false
        if (title != other.title) return false
        return true
    }

    /**
     * The hash combines the id and the title; both are non-null, so neither needs a null fallback.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogPopularTagsItem(id='$id', title='$title')"
    }
}
