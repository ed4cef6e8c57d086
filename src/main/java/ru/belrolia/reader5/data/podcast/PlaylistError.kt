/*
 * Error markers typed as Playlist, where NONE carries null episodes.
 */
package ru.belrolia.reader5.data.podcast

sealed class PlaylistError : Playlist() {
    object NONE : PlaylistError()
}
