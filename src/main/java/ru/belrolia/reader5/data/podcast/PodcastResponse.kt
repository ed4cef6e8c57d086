/*
 * Gson maps the top-level response into this class, which pairs the request context with the
 * playlist, and each one stays null when absent.
 */
package ru.belrolia.reader5.data.podcast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PodcastResponse(
    @SerializedName("context") val context: ContextRequest? = null,
    @SerializedName("playlist") val playlist: Playlist? = null,
)
