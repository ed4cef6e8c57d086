/*
 * Describes one feed inside a catalog section. It carries section and feed ids, a combined id, a
 * display name, an optional background URL and a parent flag. The class only exposes these values
 * through IFeedItem getters. Equality, hashing and toString use every field except hasParent.
 */
package ru.belrolia.reader5.data.catalog

class FeedItem(
    private val sectionId: String,
    private val feedId: String,
    private val complexFeedId: String,
    private val name: String,
    private val bgUrl: String?,
    private val hasParent: Boolean = false
) : IFeedItem {

    override fun getSectionId(): String = sectionId

    override fun getFeedId(): String = feedId

    override fun getComplexFeedId(): String = complexFeedId

    override fun getName(): String = name

    override fun getBackgroundUrl(): String? {
        return bgUrl
    }

    /**
     * The flag is exposed here but is left out of equals and hashCode.
     */
    override fun hasParent(): Boolean {
        return hasParent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FeedItem
        if (sectionId != other.sectionId) return false
        if (feedId != other.feedId) return false
        if (complexFeedId != other.complexFeedId) return false
        if (name != other.name) return false
        if (bgUrl != other.bgUrl) return false
        // Two feeds differing only in hasParent compare equal, and the container items inherit
        // that through their list comparisons.
        return true
    }

    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + feedId.hashCode()
        result = 31 * result + complexFeedId.hashCode()
        result = 31 * result + name.hashCode()
        // A null background URL contributes 0 to the hash.
        result = 31 * result + (bgUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // bgUrl is wrapped in quotes even when null, so a missing URL prints as 'null'.
        return "FeedItem(sectionId='$sectionId', feedId='$feedId', complexFeedId='$complexFeedId', name='$name', bgUrl='$bgUrl')"
    }
}
