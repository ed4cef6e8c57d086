/*
 * Custom RelativeLayout holding the audio player controls: it inflates its layout, keeps the child
 * views in fields and forwards click and seek listeners to them. The playing, radioMode,
 * totalTimeValue and currentTime fields reach the screen only when updateControls runs, so callers
 * set them first and then refresh. The speed icon instead follows a shared speed flow, collected
 * in the lifecycleScope of the host activity. The view must therefore be created with a context
 * that is an AppCompatActivity, or the cast in initViews throws.
 */
package ru.belrolia.radioSp21.audio.ui

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.PlayerIcons
import com.PlayerControlsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault
import ru.belrolia.reader5.listener.ShareButtonMediaInformerOnClickListener

class PlayerControlsView : RelativeLayout {

    /**
     * Property initializers run after the super call and before this body, so shareListener and
     * the default strings already exist when initViews uses them.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private lateinit var totalTimePlayerControlGroup: TextView
    private lateinit var currentTimePlayerControlGroup: TextView

    private lateinit var playerStartStopButton: ImageView
    var playerShareButton: ImageView? = null
    val shareListener = ShareButtonMediaInformerOnClickListener()
    private lateinit var playerSpeedButton: ImageView

    private lateinit var playerForwardButton: ImageView
    private lateinit var playerBackButton: ImageView

    private lateinit var seekBar: SeekBar

    private var playing: Boolean = false
    private var radioMode: Boolean = false

    var title: String = ""
    var totalTimeValue: String = "00:00:00"
        private set
    var currentTime: String = "00:00:00"

    fun setTotalTime(totalTime: String) {
        totalTimeValue = totalTime
    }

    private fun initViews() {
        // Passing true attaches the inflated layout as children of this view.
        binding = PlayerControlsBinding.inflate(LayoutInflater.from(context), this, true)

        totalTimePlayerControlGroup = binding.informerPlayerControlsGroupTotalTime
        currentTimePlayerControlGroup = binding.informerPlayerControlsGroupCurrentTime

        playerStartStopButton = binding.informerPlayerButtonPlayPause

        playerShareButton = binding.informerPlayerButtonShare
        playerShareButton?.setOnClickListener(shareListener)

        playerSpeedButton = binding.informerPlayerButtonSpeed

        // Shows the icon matching the current playback speed
        MediaWrapperStorageDefault.getInstance().speedFlow.map {
            // Floats are compared exactly, so only these four values get their own icon. For
            // example, 1.5f shows ic_player_speed_3, while 1.0f or any other value falls back to
            // ic_player_speed_1.
            val resId = when (it) {
                1.25f -> R.drawable.ic_player_speed_2
                1.5f -> R.drawable.ic_player_speed_3
                1.75f -> R.drawable.ic_player_speed_4
                2f -> R.drawable.ic_player_speed_5
                else -> R.drawable.ic_player_speed_1
            }

            // The drawable is set inside map because launchIn only collects the flow. Each emitted
            // speed updates the icon until the activity's lifecycle scope is cancelled.
            playerSpeedButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    resId
                )
            )
            return@map resId
        }.launchIn(
            (context as AppCompatActivity).lifecycleScope
        )

        playerForwardButton = binding.informerPlayerButtonForward

        playerBackButton = binding.informerPlayerButtonBack

        seekBar = binding.informerPlayerControlsSeekBar
        // Progress is on a 0..100 scale, so callers must scale positions to it. For example, 30
        // minutes into a 60-minute track is 50.
        seekBar.max = 100

        // With playing still false, the button starts with the getPauseIcon drawable and both
        // times show 00:00:00.
        updateControls()
    }

    var progress: Int
        get() = seekBar.progress
        set(value) {
            // The animated setProgress overload exists only from API 24. Older devices jump to the
            // new value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress(value, true)
            } else {
                seekBar.progress = value
            }
        }

    /**
     * Passing updateView as false lets a caller change several fields and refresh once.
     */
    fun setPlaying(value: Boolean, updateView: Boolean) {
        playing = value
        if (updateView) {
            updateControls()
        }
    }

    fun updateControls() {
        // radioMode only changes the icon while playing; when not playing, getPauseIcon is used in
        // both modes.
        val playPauseIcon = if (playing) {
            PlayerIcons.getPlayIcon(context, radioMode)
        } else {
            PlayerIcons.getPauseIcon(context)
        }
        playerStartStopButton.setImageDrawable(playPauseIcon)

        totalTimePlayerControlGroup.text = totalTimeValue
        currentTimePlayerControlGroup.text = currentTime
    }

    fun setRadioMode(radioMode: Boolean) {
        // Radio mode shows the on-air label and hides seeking, timing, speed, skip and share. The
        // stored radioMode only changes the play icon on the next updateControls call, which this
        // method does not make.
        binding.nowOnAirText.visibility = if (radioMode) View.VISIBLE else View.GONE

        val visibility = if (radioMode) View.GONE else View.VISIBLE
        playerShareButton?.visibility = visibility
        playerSpeedButton.visibility = visibility
        playerForwardButton.visibility = visibility
        playerBackButton.visibility = visibility
        seekBar.visibility = visibility
        currentTimePlayerControlGroup.visibility = visibility
        totalTimePlayerControlGroup.visibility = visibility
        this.radioMode = radioMode
    }

    /**
     * Each setter passes the listener straight to its child view, and null removes it.
     */
    fun setSpeedButtonOnClickListener(l: OnClickListener?) {
        playerSpeedButton.setOnClickListener(l)
    }

    fun setForwardButtonOnClickListener(l: OnClickListener?) {
        playerForwardButton.setOnClickListener(l)
    }

    fun setBackButtonOnClickListener(l: OnClickListener?) {
        playerBackButton.setOnClickListener(l)
    }

    fun setPlayPauseButtonOnClickListener(l: OnClickListener?) {
        playerStartStopButton.setOnClickListener(l)
    }

    fun setSeekBarListener(l: SeekBar.OnSeekBarChangeListener?) {
        seekBar.setOnSeekBarChangeListener(l)
    }

    /**
     * This is assigned in initViews, which both constructors call before any other use.
     */
    private lateinit var binding: PlayerControlsBinding
}
