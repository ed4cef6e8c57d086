/*
 * Represents a title row in the catalog, identified by an id and a non-null title. The title also
 * serves as the section name.
 */
package ru.belrolia.reader5.data.catalog

class CatalogTitleItem(
    private val id: String,
    val title: String
) : CatalogBaseItem() {

    override fun getId(): String = id

    override fun getType(): Int = TYPE_CATALOG_TITLE

    /**
     * The title is returned as the section name, so this item never reports a null section name.
     */
    override fun getSectionName(): String = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CatalogTitleItem

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds the title hash into the id hash with the usual multiplier of 31.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogTitleItem(id='$id', title='$title')"
    }

}
