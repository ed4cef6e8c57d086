/*
 * Flattens an event into a string map and writes it to the log under the event name. The five
 * named methods all forward to track, and the single instance is reached through getInstance.
 */
package com

import android.content.Context
import android.util.Log

/**
 * Named analytics events, with the parameters of an AnalyticsEvent or a ScreenViewEvent. The
 * analytics SDK's key is not in the code, so nothing activates the SDK: each event is written to
 * the log.
 */
class AnalyticsTracker private constructor() {

    fun track(context: Context, eventName: String, event: Any) {
        val params = HashMap<String, Any>()
        // Any other event type adds nothing, so only the name is logged, with an empty map.
        when (event) {
            is AnalyticsEvent -> params.putAll(event.params)
            is ScreenViewEvent -> {
                val bundle = event.toBundle()
                for (key in bundle.keySet()) {
                    // Bundle.getString gives null for a value that is not a String, so such
                    // entries are dropped rather than logged.
                    bundle.getString(key)?.let { params[key] = it }
                }
            }
        }
        Log.i("AnalyticsTracker", "$eventName $params")
    }

    fun trackScreen(context: Context, eventName: String, event: Any) = track(context, eventName, event)

    fun trackEvent(context: Context, eventName: String, event: Any) = track(context, eventName, event)

    fun send(context: Context, eventName: String, event: Any) = track(context, eventName, event)

    fun sendEvent(context: Context, eventName: String, event: Any) = track(context, eventName, event)

    fun logEvent(context: Context, eventName: String, event: Any) = track(context, eventName, event)

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
