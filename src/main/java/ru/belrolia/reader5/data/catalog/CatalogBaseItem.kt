/*
 * Defines the numeric codes, one distinct value per catalog item kind, that subclasses return from
 * getType so callers can branch on kind.
 */
package ru.belrolia.reader5.data.catalog

abstract class CatalogBaseItem : ICatalogItem {
    companion object {
        const val TYPE_CATALOG_RUBRIC = 1
        const val TYPE_CATALOG_MULTIMEDIA = 2
        const val TYPE_CATALOG_RADIO = 3
        const val TYPE_CATALOG_TITLE = 4
        const val TYPE_CATALOG_SEARCH_AND_FAVORITES = 5
        const val TYPE_CATALOG_RADIO_STREAM = 6
        const val TYPE_CATALOG_POPULAR_TAGS = 7
    }
}
