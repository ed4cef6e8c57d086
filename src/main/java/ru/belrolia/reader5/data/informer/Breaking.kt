/*
 * Holds one breaking-news item read by Gson, with string fields plus publishedAt and modifiedAt as
 * nullable integers. Every field carries @Expose, which only matters when Gson is built to skip
 * fields lacking it. equals and hashCode cover the same seven fields, so equal items always hash
 * alike.
 */
package ru.belrolia.reader5.data.informer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Breaking : Serializable {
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object of another class before the cast
        // below.
        if (other?.javaClass != javaClass) {
            return false
        }
        val breaking = other as Breaking
        return id == breaking.id
                && issuer == breaking.issuer
                && type == breaking.type
                && url == breaking.url
                && title == breaking.title
                && publishedAt == breaking.publishedAt
                && modifiedAt == breaking.modifiedAt
    }

    override fun hashCode(): Int {
        // hashCode on a nullable receiver yields 0 for null, so a missing field adds 0; an Int
        // adds its own value, e.g. a publishedAt of 5 adds 5 at its step.
        var result = id.hashCode()
        result = 31 * result + issuer.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + modifiedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Breaking(id=$id, issuer=$issuer, type=$type, title=$title, publishedAt=$publishedAt, modifiedAt=$modifiedAt, url=$url)"
    }
}
