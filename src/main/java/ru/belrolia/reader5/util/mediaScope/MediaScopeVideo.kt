/*
 * Singleton that holds a shared player and media reference and exposes two init overloads plus
 * playback start, stop and pause hooks; calling these leaves player and media unchanged.
 */
package ru.belrolia.reader5.util.mediaScope

import com.ScopeDataVideo
import com.TimeStampProvider
import com.google.android.exoplayer2.SimpleExoPlayer
import ru.belrolia.reader4.data.article.Media

object MediaScopeVideo {

	var player: SimpleExoPlayer? = null

	var media: Media? = null

	fun init(timeStampProvider: TimeStampProvider) {
	}

	fun init(scopeDataVideo: ScopeDataVideo) {
	}

	fun onVideoMediaScopePlaybackStart() {
	}

	fun onVideoMediaScopePlaybackStop(timestamp: Long = 0L) {
	}

	fun onVideoMediaScopePlaybackPause() {
	}
}
