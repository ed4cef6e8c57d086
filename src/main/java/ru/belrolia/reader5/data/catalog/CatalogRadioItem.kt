/*
 * Represents a radio catalog entry that carries either a list of feeds or a stream URL. getType
 * picks between the radio and radio-stream codes from those two fields. Equality and hashing cover
 * every constructor field, including the mutable feedsName.
 */
package ru.belrolia.reader5.data.catalog

class CatalogRadioItem @JvmOverloads constructor(
    private val id: String,
    private val sectionName: String?,
    val feeds: List<FeedItem>?,
    val streamUrl: String?,
    var feedsName: String? = "Radio feeds"
) : CatalogBaseItem() {

    override fun getId(): String = id

    override fun getSectionName(): String? = sectionName

    // An item with no feeds but a stream URL is a live stream
    override fun getType(): Int
        {
            // For example, feeds null or empty with streamUrl set gives TYPE_CATALOG_RADIO_STREAM.
            // One or more feeds give TYPE_CATALOG_RADIO whatever the URL. Empty feeds with no URL
            // also give TYPE_CATALOG_RADIO.
            return if (feeds.isNullOrEmpty() && !streamUrl.isNullOrEmpty()) {
                TYPE_CATALOG_RADIO_STREAM
            } else {
                TYPE_CATALOG_RADIO
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CatalogRadioItem
        if (id != other.id) return false
        if (sectionName != other.sectionName) return false
        if (feeds != other.feeds) return false
        if (streamUrl != other.streamUrl) return false
        // feedsName is a var and takes part in equals and hashCode, so reassigning it changes both
        // results for the same item.
        if (feedsName != other.feedsName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (sectionName?.hashCode() ?: 0)
        // Each nullable field contributes 0 when null, so an item with only an id and null fields
        // hashes from the id alone.
        result = 31 * result + (feeds?.hashCode() ?: 0)
        result = 31 * result + (streamUrl?.hashCode() ?: 0)
        result = 31 * result + (feedsName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CatalogRadioItem(id='$id', sectionName=$sectionName, feeds=$feeds, streamUrl=$streamUrl, feedsName=$feedsName)"
    }

}
