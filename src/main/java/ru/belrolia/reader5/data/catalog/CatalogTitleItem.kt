package ru.belrolia.reader5.data.catalog

/**
 * Header entry; sectionName repeats title, and equality uses only id and title.
 */
class CatalogTitleItem(
    override val id: String,
    val title: String
) : CatalogBaseItem() {

    override val type: Int = TYPE_CATALOG_TITLE

    override val sectionName: String = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CatalogTitleItem

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogTitleItem(id='$id', title='$title')"
    }

}
