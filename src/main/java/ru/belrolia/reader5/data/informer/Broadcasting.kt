/*
 * Holds one broadcast entry with its publish time and title, plus a local isShown flag that has no
 * serialized name or @Expose. equals and hashCode include the flag; hashWithoutIsShown leaves it
 * out.
 */
package ru.belrolia.reader5.data.informer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Broadcasting : Serializable {
    var isShown: Boolean = false

    @SerializedName("publishedAt")
    @Expose
    var publishedAt: Int? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) {
            return false
        }
        val that = other as Broadcasting
        return isShown == that.isShown
            && publishedAt == that.publishedAt
            && title == that.title
    }

    override fun hashCode(): Int {
        var result = isShown.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * Gives 31 * publishedAt hash + title hash, so hashCode equals this value plus 961 times the
     * flag's hash (1231 for true, 1237 for false); this value stays the same when only isShown
     * changes.
     */
    fun hashWithoutIsShown(): Int {
        return publishedAt.hashCode() * 31 + title.hashCode()
    }
}
