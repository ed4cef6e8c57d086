/*
 * Gson maps the "issuer" and "podcast_id" keys into this pair, and each value stays null when its
 * key is missing.
 */
package ru.belrolia.reader5.data.podcast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContextRequest(
    @SerializedName("issuer") val issuer: String? = null,
    @SerializedName("podcast_id") val podcastId: String? = null,
)
