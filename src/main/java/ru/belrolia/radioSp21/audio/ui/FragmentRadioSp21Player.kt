/*
 * Shows the shared media storage's playback in a player control panel and sends the user's seeks
 * and button taps back to it. onViewCreated combines three flows from MediaWrapperStorageDefault:
 * player state, current media wrapper and position. On each emission it refreshes radio mode, play
 * state, progress and the share button, then sets every control listener again so each one
 * captures that emission's values. A seek bar drag sets isSeeking, which makes updateProgress skip
 * redraws until the drag ends. Playback goes through RadioSp21PlayerService.player, and seeking
 * goes through the storage.
 */
package ru.belrolia.radioSp21.audio.ui

import androidx.fragment.app.Fragment
import africa.sputniknews.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import com.DurationFormatter
import com.MediaRadioChecker
import com.RadioSp21PlayerBinding
import com.google.android.exoplayer2.C
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault
import ru.belrolia.radioSp21.audio.RadioSp21PlayerService
import ru.belrolia.radioSp21.audio.onPlayBtnClick

class FragmentRadioSp21Player : Fragment() {
    private lateinit var binding: RadioSp21PlayerBinding

    /**
     * While true, updateProgress leaves the bar alone, so incoming positions don't pull the thumb
     * from under the user's finger.
     */
    private var isSeeking = false
    private var wasPlayingBeforeSeek = false
    /**
     * Step for the forward and back buttons: 30,000 ms.
     */
    private val seekStepMs = 30 * 1000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RadioSp21PlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        CoroutineScope(Dispatchers.Main).cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        val mediaWrapperStorage = MediaWrapperStorageDefault.getInstance()

        // combine emits once all three flows have a value, and again whenever any of them changes.
        combine(
            mediaWrapperStorage.playerStateFlow,
            mediaWrapperStorage.mediaWrapperFlow,
            mediaWrapperStorage.positionFlow
        ) { playerState, mediaWrapper, position ->
                if(mediaWrapper != null) {
                    // The live player's contentDuration is preferred; the media's stored duration
                    // is used only when no player exists.
                    val duration = RadioSp21PlayerService.player?.contentDuration
                        ?: mediaWrapper.media.duration

                    binding.playerControls.setRadioMode(MediaRadioChecker.isRadio(mediaWrapper.media))

                    // Only player state 20 is shown as playing
                    val isPlaying = playerState == 20

                    binding.playerControls.setPlaying(isPlaying, true)
                    // While paused or with no position, the bar and time labels keep their last
                    // values.
                    if (isPlaying && position != null) {
                        updateProgress(position, duration)
                    }

                    val articleUrl = mediaWrapper.articleUrl
                    // With an article URL, sharing gets that URL and the title; without one, the
                    // button is disabled and shows the disabled icon.
                    if (articleUrl != null) {
                        binding.playerControls.playerShareButton?.isEnabled = true
                        binding.playerControls.shareListener.onBind(articleUrl, mediaWrapper.title)
                    } else {
                        binding.playerControls.playerShareButton?.isEnabled = false
                        binding.playerControls.playerShareButton?.let { btn ->
                            btn.setImageDrawable(ContextCompat.getDrawable(btn.context, R.drawable.ic_player_share_disabled))
                        }
                    }

                    binding.playerControls.setSeekBarListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                        }

                        // Playback pauses for the drag and, if it was playing, resumes in
                        // onStopTrackingTouch after the seek, so position updates do not arrive mid-drag.
                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            setSeeking(true)
                            // isPlaying here is the value from the emission that created this
                            // listener.
                            wasPlayingBeforeSeek = isPlaying
                            RadioSp21PlayerService.player?.pause()
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            setSeeking(false)
                            // Converts the 0–100 bar value back to milliseconds. For example, with
                            // a 600,000 ms duration each percent is 6,000 ms, so progress 25 seeks
                            // to 150,000.
                            val duration = duration / 100
                            val newPos = binding.playerControls.progress * duration
                            mediaWrapperStorage.seekTo(newPos)
                            if (wasPlayingBeforeSeek) {
                                RadioSp21PlayerService.player?.play()
                            }
                        }
                    })

                    // The view's context must implement SelectSpeedViewBtnListener, or this cast
                    // throws.
                    binding.playerControls.setSpeedButtonOnClickListener{
                        (it.context as SelectSpeedViewBtnListener).showSpeedSelector()
                    }

                    // Play/pause is delegated to onPlayBtnClick, with the radio flag and the
                    // hosting activity as context.
                    binding.playerControls.setPlayPauseButtonOnClickListener {
                        onPlayBtnClick(MediaRadioChecker.isRadio(mediaWrapper.media), mediaWrapper.media,
                                context = activity)
                    }
                }

                // Forward and back are set even when no media is loaded. They seek only when both
                // a position and a media source URL are present.
                binding.playerControls.setForwardButtonOnClickListener {
                    val pos = position ?: return@setForwardButtonOnClickListener
                    val newPos = pos + seekStepMs
                    if(mediaWrapper?.media?.sourceUrl != null) {
                        mediaWrapperStorage.seekTo(newPos)
                    }
                }
                binding.playerControls.setBackButtonOnClickListener  {
                    val pos = position ?: return@setBackButtonOnClickListener
                    val newPos = pos - seekStepMs
                    if(mediaWrapper?.media?.sourceUrl != null) {
                        mediaWrapperStorage.seekTo(newPos)
                    }
                }

            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The hosting activity's launch intent is passed to handleIntent after collection has
        // started.
        val intent = requireActivity().intent
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        CoroutineScope(Dispatchers.Main).launch {
            intent.extras?.let { args ->
            }
        }
    }

    fun setSeeking(seeking: Boolean) {
        isSeeking = seeking
    }

    private fun updateProgress(it: Long, duration: Long) {
        if(!isSeeking) {
            val percent: Int
            var currentPlayerTimeStr = "00:00:00"
            // An unset or zero position or duration gives the "00:00:00" label and leaves the
            // bar's progress unchanged.
            if (it == C.TIME_UNSET || it == 0L || duration == 0L || duration == C.TIME_UNSET) {
                percent = 0
            } else {
                // Integer percent: position 150,000 ms of 600,000 gives 150,000 / 6,000 = 25.
                percent = (it / (duration / 100)).toInt()
                currentPlayerTimeStr = DurationFormatter.format(it)
                binding.playerControls.progress = percent
            }

            // Total time is set only once the duration is known, so an unknown duration keeps the
            // previous label.
            if (duration != C.TIME_UNSET) {
                binding.playerControls.setTotalTime(DurationFormatter.format(duration))
            }
            binding.playerControls.currentTime = currentPlayerTimeStr
            binding.playerControls.updateControls()
        }
    }
}
