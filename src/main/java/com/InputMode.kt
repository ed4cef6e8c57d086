/*
 * Wraps an Int as a typed input mode, with Touch as 1 and Keyboard as 2; toString gives "Error"
 * for any other value.
 */
package com

import kotlin.jvm.JvmInline

@JvmInline
value class InputMode(private val value: Int) {

    override fun toString(): String {
        return when (value) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
    }

    companion object {
        // Touch input mode
        val Touch: InputMode = InputMode(1)

        // Keyboard input mode
        val Keyboard: InputMode = InputMode(2)
    }
}
