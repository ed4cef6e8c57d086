/*
 * Gson maps a list of episodes into this class, which is left open so PlaylistError can extend it,
 * and its equality is written by hand.
 */
package ru.belrolia.reader5.data.podcast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class Playlist(
    @SerializedName("episodes") val episodes: List<Episode>? = null,
) {
    // Equal only to instances of exactly the same class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of this class check, PlaylistError.NONE never equals a plain Playlist, even
        // though both hold null episodes.
        if (javaClass != other?.javaClass) return false
        other as Playlist
        if (episodes != other.episodes) return false
        return true
    }

    override fun hashCode(): Int {
        return episodes?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Playlist(episodes=$episodes)"
    }
}
