/*
 * Gson maps an episode into this class, and every field is nullable except issuer, which defaults
 * to "rian".
 */
package ru.belrolia.reader5.data.podcast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Episode(
    @SerializedName("description") val description: String? = null,
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("id") val id: String? = null,
    val issuer: String = "rian",
    @SerializedName("podcastId") val podcastId: String? = null,
    @SerializedName("poster") val poster: Poster? = null,
    @SerializedName("publishedAt") val publishedAt: Int? = null,
    @SerializedName("publishedAtIso8601") val publishedAtIso8601: String? = null,
    @SerializedName("sourceUrl") val sourceUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
) {
    /**
     * This flag and wasListened are declared in the body, so they stay out of equals, hashCode,
     * toString and copy; two episodes that differ only in these flags compare equal.
     */
    var isPlaying: Boolean = false
    var wasListened: Boolean = false
}
