/*
 * Splits a millisecond count into whole hours, minutes and seconds and pads each one to two
 * digits.
 */
package com

import java.util.concurrent.TimeUnit

/**
 * Formats a duration in milliseconds as mm:ss, or hh:mm:ss from one hour on, e.g. 125000 gives
 * "02:05" and 3725000 gives "01:02:05".
 */
object DurationFormatter {
    fun format(ms: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(ms)
        // The remainders keep minutes and seconds below 60. Hours never wrap, so 100 hours prints
        // as "100:00:00".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
        return if (hours == 0L) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}
