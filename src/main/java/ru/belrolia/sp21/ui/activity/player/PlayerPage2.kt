/*
 * Shows the list of episodes for whatever media the shared media wrapper flow currently holds.
 * onCreateView inflates the binding, and onViewCreated then installs an EpisodeAdapter and
 * collects the flow. Each media it emits goes through showMedia to setupView, which observes that
 * podcast's playlist in PodcastRepository and fills the adapter once it arrives. Clicking a row
 * reaches onEpisodeClick through clickListener, which marks the episode played, redraws the list
 * and starts playback. binding must be set by onCreateView before any other method touches it.
 */
package ru.belrolia.sp21.ui.activity.player

import androidx.fragment.app.Fragment
import africa.sputniknews.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.MediaFactory
import com.PlayerPageBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault
import ru.belrolia.radioSp21.audio.onPlayBtnClick
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.body.media
import ru.belrolia.reader5.adapter.EpisodeAdapter
import ru.belrolia.reader5.data.podcast.Episode
import ru.belrolia.reader5.data.podcast.Playlist
import ru.belrolia.reader5.data.podcast.PlaylistError
import ru.belrolia.reader5.data.podcast.EpisodeKt.getEpisodeBodyItem
import ru.belrolia.reader5.util.podcast.PodcastRepository

class PlayerPage2 : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerPageBinding
    /**
     * Cleared to null by onEpisodeClick on every click of an episode row.
     */
    var playbackFlag: Boolean? = null
    /**
     * Holds a closure that removes the previous media's playlist observer; stays null until the
     * first setupView call.
     */
    private var podcastsUnsubscribe: (() -> Unit)? = null
    /**
     * Handed to every row through EpisodeAdapter, and passes this fragment to the static
     * onEpisodeClick.
     */
    val clickListener = View.OnClickListener { view: View ->
        onEpisodeClick(this, view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = PlayerPageBinding.inflate(inflater, container, false)

        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init podcast episodes
        binding!!.mediaAdditionInfoGroupDescriptionRecycler!!.layoutManager = LinearLayoutManager(requireActivity())
        // setupView later casts the recycler's adapter back to EpisodeAdapter, so installing an
        // adapter of any other type would throw ClassCastException.
        val episodeAdapter = EpisodeAdapter(
            requireActivity(),
            clickListener
        )
        binding!!.mediaAdditionInfoGroupDescriptionRecycler!!.setAdapter(episodeAdapter)
        // The map step is used only for its side effect: each non-null media triggers showMedia,
        // while a null wrapper or null media is skipped.
        val mediaFlow = MediaWrapperStorageDefault.getInstance().mediaWrapperFlow.map { mediaWrapper ->// подписываемся на изменения
            mediaWrapper?.media?.let { media ->
                showMedia(this, media)
            }
        }
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and stops touching the old binding.
        mediaFlow.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun setupView(media: Media) {
        // Shows the wait indicator until the observed playlist delivers a non-null value.
        binding!!.mediaAdditionInfoGroupDescriptionWait!!.visibility = View.VISIBLE
        binding!!.pageLayout!!.visibility = View.VISIBLE

        // Set podcast items
        podcastsUnsubscribe?.invoke()
        // media.podcastId is passed as is, even when it is null.
        val podcastsById = PodcastRepository.getPodcastsById(media.podcastId)
        val podcastsOwner = viewLifecycleOwner
        // Captures the owner at this moment so the closure removes observers from the same
        // lifecycle they were added to.
        podcastsUnsubscribe = { podcastsById.removeObservers(podcastsOwner) }
        // Each call drops the observer of the previous media before adding a new one, so only
        // the latest media is observed until the view lifecycle ends.
        podcastsById.observe(viewLifecycleOwner
        ) { playlist: Playlist? ->
            if (playlist != null) {
                binding!!.mediaAdditionInfoGroupDescriptionWait!!.visibility = View.GONE
                binding!!.pageLayout!!.visibility = View.VISIBLE

                // set episode state as played
                if (media.podcastId != null) {
                    // Runs on every playlist emission, and media.id!! throws if the media has no
                    // id.
                    PodcastRepository.setPlayedStatus(media.podcastId!!, media.id!!)
                }
                // PlaylistError.NONE acts as a marker value: the wait indicator is hidden, but the
                // episode list is left unchanged.
                if (playlist != PlaylistError.NONE) {
                    val episodes = playlist.episodes
                    if (episodes != null) {
                        (binding!!.mediaAdditionInfoGroupDescriptionRecycler!!.adapter as EpisodeAdapter).setEpisodes(episodes)
                        binding!!.mediaAdditionInfoGroupDescriptionRecycler!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {
        fun showMedia(page: PlayerPage2, media: Media) {
                page.setupView(media)
        }

        /**
         * Episode click listener
         */
        fun onEpisodeClick(page: PlayerPage2, v: View) {
            // Only an Episode stored under R.id.episode_tag is handled; any other tag or a missing
            // tag makes the click do nothing.
            val tag = v.getTag(R.id.episode_tag)
            if (tag is Episode) {
                val episodeChanged = tag
                page.playbackFlag = null

                // Change episode meta
                if (episodeChanged.id != null && !episodeChanged.id.isEmpty()
                    && episodeChanged.podcastId != null && !episodeChanged.podcastId.isEmpty()
                ) {
                    PodcastRepository.setPlayedStatus(
                        episodeChanged.podcastId,
                        episodeChanged.id
                    )
                    // Redraws every row so the new played state is shown.
                    page.binding.mediaAdditionInfoGroupDescriptionRecycler.adapter?.notifyDataSetChanged()
                    // Playback media is built from the episode's body media item together with the
                    // episode, and fromList is false.
                    onPlayBtnClick(
                        fromList = false,
                        media = MediaFactory.createEpisodeMedia(getEpisodeBodyItem(episodeChanged).media, episodeChanged),
                        context = page.activity,

                    )
                }
            }
        }
    }
}
