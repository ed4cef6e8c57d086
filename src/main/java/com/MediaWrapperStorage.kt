/*
 * Sets the contract for the shared player store. Screens collect the four MutableStateFlows, and
 * the methods change the media, state, position and speed. setMedia takes an optional startsAtMs
 * and a tag along with the media, and clearMediaWrapper empties the current media.
 */
package com

import kotlinx.coroutines.flow.MutableStateFlow
import ru.belrolia.radioSp21.audio.StorageMediaWrapper
import ru.belrolia.reader4.data.article.Media

/**
 * What the audio player shows and plays: the current media with its titles, the player state
 * (0 stopped, 10 paused, 20 playing), the position and the speed, as flows the screens collect.
 */
interface MediaWrapperStorage {
    val speedFlow: MutableStateFlow<Float>
    val mediaWrapperFlow: MutableStateFlow<StorageMediaWrapper?>
    val playerStateFlow: MutableStateFlow<Int>
    val positionFlow: MutableStateFlow<Long?>

    fun seekToCurrentBroadcast()

    fun clearMediaWrapper()

    fun seekTo(position: Long?)

    fun updateSpeed(speed: Float)

    fun setMedia(media: Media, startsAtMs: Long?, tag: String?)

    fun setPlayerState(state: Int)
}
