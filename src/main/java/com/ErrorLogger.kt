/*
 * Every entry point ends in a Log call under one tag. logError with no argument logs a warning
 * with a fresh Throwable, so its stack trace shows where the call came from.
 */
package com

import android.util.Log

/**
 * Reports errors that the app catches and goes on from: they are written to the log with their
 * stack traces. A call without a throwable reports that unexpected data was skipped.
 */
class ErrorLogger {

    companion object {
        private const val TAG = "ErrorLogger"

        @JvmStatic
        fun log(e: Throwable?) {
            // A null throwable, or one without a message, is logged with the text "error".
            Log.e(TAG, e?.message ?: "error", e)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(e: Throwable? = null) {
            if (e == null) {
                Log.w(TAG, "unexpected data skipped", Throwable())
            } else {
                log(e)
            }
        }

        @JvmStatic
        fun logException(e: Throwable?) {
            log(e)
        }
    }
}
