/*
 * Holds one online-feed item read by Gson, with its own fields and a nested list of Broadcasting
 * entries. notShownBroadcast filters that list by each entry's isShown flag, while equals and
 * hashCode compare the list element by element. Because Broadcasting equality includes isShown,
 * marking an entry as shown changes how its Online compares and hashes.
 */
package ru.belrolia.reader5.data.informer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Online : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("issuer")
    @Expose
    var issuer: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("publishedAt")
    @Expose
    var publishedAt: Int? = null

    @SerializedName("modifiedAt")
    @Expose
    var modifiedAt: Int? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("broadcasting")
    @Expose
    var broadcasting: List<Broadcasting>? = null
    /**
     * Builds a new list on each read, keeping the order of entries whose isShown is false; a null
     * or empty broadcasting list gives an empty list. Having no backing field, it is not read or
     * written by Gson.
     */
    val notShownBroadcast: List<Broadcasting>
        get() {
            val notShow: MutableList<Broadcasting> = ArrayList()
            broadcasting?.run {
                if (isEmpty()) {
                    // This return leaves the getter itself, since run is inline.
                    return notShow
                } else {
                    for (br in this) {
                        if (!br.isShown) {
                            notShow.add(br)
                        }
                    }
                }
            }
            return notShow
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) {
            return false
        }
        val that = other as Online
        return id == that.id
                && issuer == that.issuer
                && type == that.type
                && url == that.url
                && title == that.title
                && publishedAt == that.publishedAt
                && modifiedAt == that.modifiedAt
                && broadcasting == that.broadcasting
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + issuer.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + title.hashCode()
        // A null time adds 0; a set value adds itself, the same as its Int hash.
        result = 31 * result + (publishedAt ?: 0)
        result = 31 * result + (modifiedAt ?: 0)
        // A null list adds 0; otherwise the list hash depends on every entry's hashCode, isShown
        // included.
        result = 31 * result + broadcasting.hashCode()
        return result
    }
}
