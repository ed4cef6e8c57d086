/*
 * Gson maps poster data into this class, which holds a nullable url plus a width and height that
 * stay null when missing from the JSON.
 */
package ru.belrolia.reader5.data.podcast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Poster(
    @SerializedName("height") val height: Int? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int? = null,
)
