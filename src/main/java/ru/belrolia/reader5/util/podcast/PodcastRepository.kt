/*
 * Caches podcast playlists by id, fetches missing ones over the network, and tracks which episodes
 * were listened to or are playing. getPodcastsById returns a LiveData filled from the cache or
 * from an IO coroutine that stores the result and then posts it. A failure stores
 * PlaylistError.NONE, so a later call fetches again. The two status setters change the episodes of
 * a cached playlist in place.
 */
package ru.belrolia.reader5.util.podcast

import androidx.lifecycle.MutableLiveData
import com.FeedRepository
import com.ThreadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.belrolia.reader5.data.podcast.Playlist
import ru.belrolia.reader5.data.podcast.PlaylistError

object PodcastRepository : KoinComponent {

    private val service: PodcastRetrofitService by inject()

    private val playlists = mutableMapOf<String, Playlist>()

    fun getPodcastsById(id: String?) = MutableLiveData<Playlist?>().apply {
        ThreadHelper.assertMainThread()
        id ?: return@apply

        // A cached error marker counts as a miss, so the fetch below runs again.
        playlists[id]?.takeIf { it != PlaylistError.NONE }?.let { value = it; return@apply }

        // With no source URL, the returned LiveData is never set.
        val url = FeedRepository.getSourceUrl(360)?.let {
            "$it?podcast_id=$id&issuer=sputnik-china"
        }

        url ?: return@apply

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = service.getPodcast(url)
                withContext(Dispatchers.Main) {
                    when {
                        response.isSuccessful -> response.body()
                            ?.playlist
                            ?.also { playDataResponse ->
                                playlists[id] = playDataResponse
                            }
                        else -> {
                            playlists[id] = PlaylistError.NONE
                            null
                        }
                    }
                }
            } catch (th: Throwable) {
                playlists[id] = PlaylistError.NONE
            } finally {
                // Posts the cached entry even when a successful response has no playlist, which
                // may be null or an earlier error marker.
                postValue(playlists[id])
            }
        }
    }

    fun setListenedStatus(idPodcast: String, idEpisode: String, listened: Boolean = true) {
        ThreadHelper.assertMainThread()
        playlists[idPodcast]?.run {
            if (episodes.isNullOrEmpty()) return
            episodes?.forEach {
                // Only the first episode whose id matches, ignoring case, is updated.
                if (it?.id?.equals(idEpisode, true) == true) {
                    it.wasListened = listened
                    return
                }
            }
        }
    }

    fun setPlayedStatus(idPodcast: String, idEpisode: String) {
        ThreadHelper.assertMainThread()
        playlists[idPodcast]?.run {
            if (episodes.isNullOrEmpty()) return
            episodes?.forEach { episode ->
                // Episodes without an id are left untouched
                if (episode == null) return@forEach
                val id = episode.id ?: return@forEach
                // An episode that was playing is marked listened before its playing flag is
                // recalculated, so only the matching episode stays playing.
                if (episode.isPlaying) {
                    episode.wasListened = true
                }
                episode.isPlaying = id.equals(idEpisode, true)
            }
        }
    }
}
