/*
 * Serializable tag holding issuer, id, title and an optional url, plus a mutable type code and
 * reference url. All six fields take part in equality.
 */
package ru.belrolia.reader4.data.article

import java.io.Serializable

class TagItem(
    val issuer: String,
    val id: String,
    var title: String,
    val tagUrl: String?
) : Serializable {
    var type = 0
    var urlref: String? = null

    /**
     * Counts as super only when type is exactly 20.
     */
    fun isSuper(): Boolean {
        return type == 20
    }

    /**
     * Leaves out urlref, though equals and hashCode include it.
     */
    override fun toString(): String {
        return "TagItem(issuer='$issuer', id='$id', title='$title', tagUrl='$tagUrl', type=$type)"
    }

    /**
     * Equality covers the mutable title, type and urlref too. Changing any of them after adding
     * the tag to a hash-based collection breaks its lookup.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (javaClass != other?.javaClass) false else issuer == (other as TagItem).issuer && id == other.id && title == other.title && tagUrl == other.tagUrl && type == other.type && urlref == other.urlref
    }

    override fun hashCode(): Int {
        var result = issuer.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        // Null tagUrl and urlref each contribute 0, matching equals, where two nulls compare
        // equal.
        result = 31 * result + (tagUrl?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (urlref?.hashCode() ?: 0)
        return result
    }
}
