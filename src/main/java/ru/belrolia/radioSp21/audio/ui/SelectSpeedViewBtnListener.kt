/*
 * A single call with no arguments and no result.
 */
package ru.belrolia.radioSp21.audio.ui

/**
 * Implemented by the activity that hosts the player; the speed button asks it to show its
 * SelectSpeedView.
 */
interface SelectSpeedViewBtnListener {
    fun showSpeedSelector()
}
