/*
 * Holds the ordered list of catalog items as a serializable model. Its equality, hash and text
 * form all derive from that list alone.
 */
package ru.belrolia.reader5.data.catalog

import java.io.Serializable
import ru.belrolia.reader5.util.DataUtils

class CatalogModel : Serializable {
    var catalogItems: MutableList<ICatalogItem> = ArrayList()

    /**
     * The copy comes from DataUtils.deepCopy and is nullable, so callers must handle a null
     * result.
     */
    fun deepCopy(): CatalogModel? {
        return DataUtils.deepCopy(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CatalogModel
        // List equality is element-wise and ordered, so the same items in a different order make
        // the models unequal.
        if (catalogItems != other.catalogItems) return false
        return true
    }

    override fun hashCode(): Int {
        return catalogItems.hashCode()
    }

    override fun toString(): String {
        return "CatalogModel(catalogItems=$catalogItems)"
    }

}
