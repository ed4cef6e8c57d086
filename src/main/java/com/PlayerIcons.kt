/*
 * Each function picks a drawable resource and loads it with ContextCompat.getDrawable for the
 * given context. getPlayIcon is the icon shown while playing, and getPauseIcon the icon shown
 * while paused.
 */
package com

import africa.sputniknews.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The play/pause button's icon: while playing it offers to stop (radio, which cannot be paused)
 * or to pause; while paused it offers to play.
 */
object PlayerIcons {
    fun getPlayIcon(context: Context, radioMode: Boolean): Drawable? = ContextCompat.getDrawable(
        context,
        if (radioMode) R.drawable.ic_radio_sp21_player_stop else R.drawable.ic_radio_sp21_player_pause
    )

    fun getPauseIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_radio_sp21_player_play)
}
