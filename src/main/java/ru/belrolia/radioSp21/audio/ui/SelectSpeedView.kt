/*
 * Shows a speed picker with five fixed playback rates (1, 1.25, 1.5, 1.75, 2) and keeps the choice
 * in the private cache preferences under "radio_speed". When the view is built it inflates its
 * layout, collects the radio buttons and checks the one that matches the stored rate. Checking a
 * button saves the new rate, calls the player service to apply it, and hides the panel 500 ms
 * later. Touching the background hides the panel at once, and show() makes it as tall as its
 * parent.
 */
package ru.belrolia.radioSp21.audio.ui

import africa.sputniknews.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.PlayerSelectSpeedBinding
import com.getPrivateCachePrefs
import com.putValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.belrolia.radioSp21.audio.RadioSp21PlayerService

class SelectSpeedView : RelativeLayout {

    lateinit var buttons: Array<RadioButton>

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    fun show() {
        this.visibility = VISIBLE
        // This uses the parent's current height, so it gives a real size only after the parent has
        // been laid out, and the cast requires the parent to be a View.
        layoutParams.height = ((parent) as View).height
        requestLayout()
    }

    private fun initViews() {
        val binding = PlayerSelectSpeedBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.backgroundInterceptor.setOnTouchListener { _: View, _: MotionEvent ->
            hide()
            // Returning true consumes the touch, so it does not reach the views beneath the panel.
            true
        }

        buttons = arrayOf(
            binding.radio100,
            binding.radio125,
            binding.radio150,
            binding.radio175,
            binding.radio200
        )

        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            // Save the choice, then keep the panel visible briefly before closing it
            CoroutineScope(Dispatchers.Main).launch {
                storeSelectedSpeed()
                delay(500)
                hide()
            }
        }

        // The buttons array must be filled before this call, because restoreSpeed loops over it.
        restoreSpeed()
    }

    private fun restoreSpeed() {
        val speed = getPrivateCachePrefs().getFloat("radio_speed", 1f)
        for (button in buttons) {
            when (button.id) {
                // Floats are compared exactly, so a stored value such as 1.1f leaves every button
                // unchecked.
                R.id.radio_100 -> button.isChecked = speed == 1f
                R.id.radio_125 -> button.isChecked = speed == 1.25f
                R.id.radio_150 -> button.isChecked = speed == 1.5f
                R.id.radio_175 -> button.isChecked = speed == 1.75f
                R.id.radio_200 -> button.isChecked = speed == 2f
            }
        }
    }

    private fun storeSelectedSpeed() {
        // Starting from the stored value means the same speed is written back if no button is
        // checked.
        var speed = getPrivateCachePrefs().getFloat("radio_speed", 1f);
        for (button in buttons) {
            // Each case breaks out at the first checked button, so only one rate is picked.
            if (button.isChecked) {
                when (button.id) {
                    R.id.radio_100 -> { speed = 1.0f; break }
                    R.id.radio_125 -> { speed = 1.25f; break }
                    R.id.radio_150 -> { speed = 1.5f; break }
                    R.id.radio_175 -> { speed = 1.75f; break }
                    R.id.radio_200 -> { speed = 2.0f; break }
                }
            }
        }

        getPrivateCachePrefs().putValue("radio_speed", speed)

        RadioSp21PlayerService.applyPlaybackSpeed()
    }

    /**
     * GONE takes the panel out of the layout, and show() sets its height again each time.
     */
    fun hide() {
        this.visibility = GONE
    }
}
