/*
 * Keeps the radio player's shared playback state (current media wrapper, player state, position
 * and speed) as state flows on a single instance. A loop on the main dispatcher wakes each second.
 * When a player exists and the state is 20, it does one of two things: for live media it relabels
 * the wrapper with the broadcast airing now, and for other media it publishes the player's
 * position. Setters emit from new main-dispatcher coroutines, so collectors see a change only
 * after the caller returns.
 */
package ru.belrolia.radioSp21.audio

import com.FeedRepository
import com.MediaFactory
import com.MediaRadioChecker
import com.MediaWrapperStorage
import com.getPrivateCachePrefs
import com.google.android.exoplayer2.C
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader5.data.broadcast.Broadcast
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class MediaWrapperStorageDefault private constructor() : MediaWrapperStorage {

    val pendingWrapper = AtomicReference<StorageMediaWrapper?>(null)
    /**
     * Keys are compared as broadcast start times in seekToCurrentBroadcast.
     */
    private val broadcastMap: ConcurrentHashMap<Long, Broadcast> = ConcurrentHashMap()

    init {
        // Loops without end; the scope is never cancelled.
        CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                if (RadioSp21PlayerService.player != null && playerStateFlow.value == 20) {
                    mediaWrapperFlow.value?.let { wrapper ->
                        if(MediaRadioChecker.isLive(wrapper.media)) {
                            val now = System.currentTimeMillis()
                            // Takes the first titled broadcast that started strictly before now
                            // and either has no end or ends after now; for example, now=1000,
                            // startsAtMs=900 and endsAtMs=null matches. Map order is unsorted, so
                            // among overlapping matches any one may win.
                            val broadcast = broadcastMap.values.firstOrNull {
                                (it.title != null) &&
                                (it.startsAtMs?.let { now > it } == true) &&
                                (it.endsAtMs == null || now < it.endsAtMs!!)
                            }
                            broadcast?.let {
                                // Emits only when the start time changes, so the same broadcast is
                                // not re-emitted every second.
                                if(wrapper.startsAtMs != it.startsAtMs) {
                                    mediaWrapperFlow.emit(
                                        StorageMediaWrapper(
                                            media = wrapper.media,
                                            url = wrapper.url,
                                            title = it.programName!!,
                                            description = it.title!!,
                                            startsAtMs = it.startsAtMs
                                        )
                                    )
                                }
                            }
                        } else {
                            // Exceptions from reading the position are swallowed so the loop keeps
                            // running.
                            try {
                                RadioSp21PlayerService.player?.let { player ->
                                    positionFlow.emit(player.currentPosition)
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        }

                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * Starts from the "radio_speed" preference, defaulting to 1.
     */
    override val speedFlow = MutableStateFlow(
        getPrivateCachePrefs()
        .getFloat("radio_speed", 1F))

    override val mediaWrapperFlow = MutableStateFlow<StorageMediaWrapper?>(null)

    override val playerStateFlow = MutableStateFlow(0)

    override val positionFlow = MutableStateFlow<Long?>(null)

    override fun seekToCurrentBroadcast() {
        // With no current wrapper nothing happens; with a wrapper that lacks startsAtMs,
        // reportError runs. Keys are sorted descending, so lastOrNull returns the smallest start
        // greater than the current one. For example, keys 300,200,100 with a current start of 150
        // yield 200. If no later start exists, nothing happens.
        mediaWrapperFlow.value?.let { turingMediaWrapper ->
            turingMediaWrapper.startsAtMs?.let { form ->
                broadcastMap.keys
                    .sortedWith(Comparator {o1, o2 -> compareValues(o2, o1)})
                    .lastOrNull { broadcastStartsAtMs ->
                        broadcastStartsAtMs > form
                    }
                    ?.let { broadcastStartsAtMs ->
                        try {
                            broadcastMap[broadcastStartsAtMs]?.let { broadcast ->
                                val newMedia = MediaFactory.createBroadcastMedia(broadcast)
                                // fromList is true only for broadcasts without an end time.
                                playMedia(
                                    fromList = broadcast.endsAtMs == null,
                                    media = newMedia,
                                    startsAtMs = broadcast.startsAtMs
                                )
                            }
                        } catch (e: Exception) {
                            reportError()
                        }
                    }
            } ?: run {
                reportError()
            }
        }
    }

    fun reportError() {
        // Falls back to a live stream from source 60; if no URL is returned, nothing plays.
        FeedRepository.getSourceUrl(60)?.let {
            playMedia(
                fromList = true,
                media = MediaFactory.createLiveStreamMedia(it)
            )
        }
    }

    override fun clearMediaWrapper() {
        setMediaWrapper(null)
    }

    override fun seekTo(position: Long?) {
        try {
            // Seeking is allowed only for non-live media, and a missing wrapper counts as not
            // allowed.
            val isSeekAllow = mediaWrapperFlow.value?.media?.let { !MediaRadioChecker.isLive(it) } ?: false
            if(isSeekAllow && position != null && position != C.TIME_UNSET) {
                RadioSp21PlayerService.player?.seekTo(position)
            }
        } catch (e: RuntimeException) {
        }
    }

    override fun updateSpeed(speed: Float) {
        // Only emits the value; the speed preference is not written here.
        CoroutineScope(Dispatchers.Main).launch { speedFlow.emit(speed) }
    }

    override fun setMedia(media: Media, startsAtMs: Long?, tag: String?) {
        // Null title or description becomes an empty string, and tag is stored as articleUrl.
        setMediaWrapper(
            StorageMediaWrapper(
                media = media,
                url = media.sourceUrl,
                title = media.title ?: "",
                description = media.description ?: "",
                startsAtMs = startsAtMs,
                articleUrl = tag
            )
        )
    }

    fun setMediaWrapper(mediaWrapper: StorageMediaWrapper?) {
        // The emit runs later, so reading mediaWrapperFlow.value right after this call may still
        // return the old wrapper.
        CoroutineScope(Dispatchers.Main).launch {
            mediaWrapperFlow.emit(mediaWrapper)
        }
    }

    private val tag = "MediaWrapper"

    override fun setPlayerState(state: Int) {
        CoroutineScope(Dispatchers.Main).launch { playerStateFlow.emit(state) }
    }

    companion object{
        private var instance: MediaWrapperStorage? = null
        fun getInstance(): MediaWrapperStorage
        {
            // Created on the first call; later calls return the same object.
            if (instance == null) instance = MediaWrapperStorageDefault()
            return instance!!
        }
    }
}
