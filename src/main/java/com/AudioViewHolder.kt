/*
 * Binds an audio body item's first media to a play/stop button, a spinner and a percentage seek
 * bar, and drives SoundExoPlayerService through intents and EventBus events. While the visibility
 * checker reports the view on screen, the holder is registered on EventBus and posts status
 * requests; each ServiceStatusAnswer for its track updates the duration, the playing flag, the
 * icon and the bar. While playing, a Timer repeats the status request so the bar keeps moving, and
 * leaving the screen stops it. Dragging the bar posts a RequestSeekTo computed from the stored
 * duration.
 */
package com

import androidx.core.content.ContextCompat
import de.greenrobot.event.EventBus

import africa.sputniknews.R
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import com.onesignal.OneSignal
import java.util.Timer
import java.util.TimerTask
import ru.belrolia.reader4.AudioPositionStorage
import ru.belrolia.reader4.data.article.body.BodyItem
import ru.belrolia.reader4.event.sound_player.RequestSeekTo
import ru.belrolia.reader4.event.sound_player.RequestServiceStatus
import ru.belrolia.reader4.event.sound_player.ServiceStatusAnswer
import ru.belrolia.reader4.service.SoundExoPlayerService
import ru.belrolia.reader4.ui.view.VisibilityCheckerView
import ru.belrolia.riadata.core.permissionHelper.PermissionUtilsKt.hasNotificationPermission

class AudioViewHolder(itemView: View) : BaseViewHolder(itemView)
{
    companion object
    {
        const val MAX_PROGRESS = 8
        val TAG: String = AudioViewHolder::class.java.simpleName
    }

    val progressBar: ProgressBar?
    var backgroundLayout: LinearLayout
    val seekBar: SeekBar
    val visibilityChecker: VisibilityCheckerView
    val playIcon: Drawable?
    val stopIcon: Drawable?
    var currentIcon: Drawable? = null
    val buttonImage: ImageView
    /**
     * Position from the previous progress update; updateIcon resets it to 0, so the spinner hides
     * only from the second valid position after playback starts.
     */
    var lastPosition:Long = 0
    /**
     * Holds -9223372036854775807 until a status answer with state 20 brings another value; seeking
     * is refused while it holds that value.
     */
    private var duration:Long = 0
    private var bodyItem: BodyItem? = null
    private var isPlaying: Boolean = false
    private var isVisible: Boolean = false
    var timer: Timer? = null
    /**
     * One request object is reused for every status query: on bind, when the view becomes visible
     * and on each timer tick.
     */
    private val serviceStatusRequest: RequestServiceStatus = RequestServiceStatus(null)

    init {
        progressBar = itemView.findViewById(R.id.audio_view_progress_bar)
        backgroundLayout = itemView.findViewById(R.id.audio_view_background_layout)
        seekBar = itemView.findViewById(R.id.audio_view_seek_bar)
        visibilityChecker = itemView.findViewById(R.id.audio_view_visibility_checker)
        var color:Int;
        visibilityChecker.setOnViewVisibilityListener(object : VisibilityListener {
            override fun onVisibleView() {
                run {
                    // Registration follows on-screen visibility, so only visible holders receive
                    // answers; going off screen also stops the polling timer.
                    if (!EventBus.getDefault().isRegistered(this@AudioViewHolder)) {
                        EventBus.getDefault().register(this@AudioViewHolder)
                    }
                    isVisible = true
                    serviceStatusRequest.post()
                }
            }

            override fun onInvisibleView() {
                run {
                    if (EventBus.getDefault().isRegistered(this@AudioViewHolder)) {
                        EventBus.getDefault().unregister(this@AudioViewHolder)
                    }
                    stopTimer()
                    isVisible = false
                }
            }
        })
        color = ContextCompat.getColor(ctx, R.color.value_text_settings_w_theme)
        var colors = intArrayOf(color, color)

        val gradient1 = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
        gradient1.cornerRadius = 50f
        val progressDrawable = ClipDrawable(gradient1, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        colors = intArrayOf(Color.WHITE, Color.WHITE)
        val gradient = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
        gradient.cornerRadius = 50f
        // The white track is inset 20 px top and bottom, so it is thinner than the theme-coloured
        // layer drawn above it, which is clipped horizontally from the left.
        val layers = arrayOf<Drawable>(InsetDrawable(gradient, 0, 20, 0, 20), progressDrawable)
        seekBar.progressDrawable = LayerDrawable(layers)
        // Progress is a percentage from 0 to 100, matching the division by 100 in the seek and
        // progress maths.
        seekBar.max = 100
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar)
            {
                if (!isPlaying)
                {
                    // When nothing plays, the bar snaps back to 0 before the seek is computed, so
                    // any seek sent then targets position 0.
                    seekBar.progress = 0
                }
                if (bodyItem != null && bodyItem!!.medias != null && !bodyItem!!.medias!!.isEmpty() && bodyItem!!.medias!![0] != null)
                {
                    val media = bodyItem!!.medias!![0]
                    val path: String = media.sourceUrl
                    if (TextUtils.isEmpty(path))
                    {
                        return
                    }
                    if (duration == -9223372036854775807L)
                    {
                        return
                    }
                    // Integer maths: a duration of 200000 gives 2000 per step, so progress 25
                    // seeks to 50000; any remainder of the division by 100 is dropped.
                    RequestSeekTo(path, duration / 100 * seekBar.progress).post()
                }
            }
        })
        playIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_audio_play_button)
        stopIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_audio_stop_button)
        buttonImage = itemView.findViewById(R.id.audio_view_button_image)
        buttonImage.setOnClickListener { v -> handleButtonClick(this, v) }
    }

    fun onBind(pData: BodyItem)
    {
        // An item without a first media clears bodyItem and returns without resetting the views,
        // so later seeks and start clicks do nothing.
        if (pData.medias == null || pData.medias!!.isEmpty() || pData.medias!![0] == null)
        {
            this.bodyItem = null
            return
        }
        this.bodyItem = pData
        setupScheme()
        // A reused holder drops the previous track's state, and the status request lets it pick up
        // a track that is already playing.
        duration = -9223372036854775807L
        isPlaying = false
        seekBar.progress = 0
        serviceStatusRequest.post()
        updateIcon()
        val sourceUrl: String = bodyItem!!.medias!![0].sourceUrl
        AudioPositionStorage.getPosition(sourceUrl)
    }

    fun onEventMainThread(event: ServiceStatusAnswer)
    {
        // Answers that arrive while no item with a first media is bound are ignored.
        val path: String = bodyItem?.medias?.get(0)?.sourceUrl ?: return
        // An answer with no path is accepted for any item; otherwise the paths must match ignoring
        // case.
        if (event.path != null)
        {
            if (!path.equals(event.path, true))
            {
                return
            }
        }
        // The stored duration changes only on state 20 with a different value, while the progress
        // update below uses the answer's own duration.
        if (event.state == 20 && event.duration != -9223372036854775807L)
        {
            duration = event.duration
        }
        // States 30 and 20 mark playback and start polling, and states 10 and 0 stop it;
        // startTimer itself ignores a timer that already runs.
        if (event.state == 30)
        {
            isPlaying = true
            startTimer()
        } else if (event.state == 20 && timer == null)
        {
            isPlaying = true
            startTimer()
        }

        if (event.state == 10 || event.state == 0)
        {
            isPlaying = false
            stopTimer()
        }

        updateIcon()
        updateProgress(event.position, event.duration)
    }

    override fun setupScheme()
    {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.context, mTheme))
        backgroundLayout.setBackgroundColor(ThemeColors.getCardColor(itemView.context, mTheme))
    }

    private fun startTimer()
    {
        if (timer == null)
        {
            timer = Timer()
            // The task runs on the timer's background thread and only posts a request; the answer
            // reaches onEventMainThread on the main thread, first at once and then every 1500 ms.
            timer!!.schedule(object : TimerTask()
            {
                override fun run()
                {
                    serviceStatusRequest.post()
                }
            }, 0, 1500)
        }
    }

    private fun stopTimer()
    {
        if (timer != null)
        {
            timer!!.cancel()
            timer = null
        }
    }

    fun updateIcon()
    {
        // Nothing changes while the icon already matches the state, so periodic answers do not
        // keep resetting lastPosition or showing the spinner.
        if (isPlaying && stopIcon == currentIcon || !isPlaying && playIcon == currentIcon)
        {
            return
        }
        currentIcon = if (isPlaying) stopIcon else playIcon
        if (isPlaying)
        {
            lastPosition = 0
            progressBar?.visibility = View.VISIBLE
        } else
        {
            lastPosition = 0
            progressBar?.visibility = View.INVISIBLE
        }
        buttonImage.setImageDrawable(currentIcon)
    }


    fun updateProgress(position:Long, duration:Long)
    {
        // A position or duration of 0 or -9223372036854775807 resets the bar to 0.
        if (position != -9223372036854775807L && position != 0L && duration != 0L && duration != -9223372036854775807L)
        {
            if (lastPosition <= 0)
            {
                lastPosition = position
            } else
            {
                lastPosition = position
                progressBar?.visibility = View.INVISIBLE
            }
            // Position 30000 of duration 120000 gives 30000 / 1200 = 25 percent.
            val ration = (position / (duration / 100)).toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                seekBar.setProgress(ration, true)
            } else
            {
                seekBar.progress = ration
            }
        } else
        {
            seekBar.progress = 0
        }
    }

    private fun handleButtonClick(audioViewHolder: AudioViewHolder, view: View)
    {
        // Without notification permission, the click only prompts for it through OneSignal and
        // plays nothing.
        if (!hasNotificationPermission(view.context))
        {
            OneSignal.promptForPushNotifications(true)
            return
        }
        // While playing, the button acts as stop and the service receives the stop action.
        if (audioViewHolder.isPlaying)
        {
            val intent = Intent(view.context, SoundExoPlayerService::class.java)
            intent.action = "music.action.stop"
            view.context.startService(intent)
            return
        }
        if (audioViewHolder.bodyItem == null || audioViewHolder.bodyItem!!.medias == null || audioViewHolder.bodyItem!!.medias!!.isEmpty() || audioViewHolder.bodyItem!!.medias!![0] == null)
        {
            return
        }
        val media = audioViewHolder.bodyItem!!.medias!![0]
        val intent = Intent(view.context, SoundExoPlayerService::class.java)
        intent.action = "music.action.start"
        intent.data = Uri.parse(media.sourceUrl)
        if (!TextUtils.isEmpty(media.title))
        {
            intent.putExtra(SoundExoPlayerService.nameOfTrack, media.title)
        }
        // From API 26 on, the service is started with startForegroundService instead of
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            view.context.startForegroundService(intent)
        } else
        {
            view.context.startService(intent)
        }
        // A saved position above 0 is restored by a seek posted 1000 ms later, after the start
        // intent has been sent.
        val position = AudioPositionStorage.getPosition(media.sourceUrl)
        if (position > 0)
        {
            RequestSeekTo(media.sourceUrl, position).postDelayed(1000)
        }
    }
}
