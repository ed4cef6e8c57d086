/*
 * Immutable tab value holding a section id, feed id and title behind the ITopTab getters; two
 * items are equal only when all three strings match.
 */
package ru.belrolia.reader5.data

class TopTabItem(
    private val sectionId: String,
    private val feedId: String,
    private val title: String
) : ITopTab {

    override fun getSectionId(): String = sectionId

    override fun getFeedId(): String = feedId

    override fun getTitle(): String = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TopTabItem

        if (sectionId != other.sectionId) return false
        if (feedId != other.feedId) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal items always produce equal hash
     * codes and behave correctly as map keys or set members.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        // Multiplying by 31 before each addition makes field order matter, so swapping the
        // sectionId and feedId values generally changes the hash.
        result = 31 * result + feedId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopTabItem(sectionId='$sectionId', feedId='$feedId', title='$title')"
    }
}
