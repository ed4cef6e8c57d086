/*
 * Handles each incoming OneSignal push before it is shown and lets only article pushes through.
 * When both notification switches are on, and the push data has type article with non-empty id,
 * url, issuer and publishedAt, the event is completed with a mutable copy. That copy's extender
 * sets title, sound, vibration, color, icon and lights from stored settings. Every other push is
 * completed with null. After an article push is completed, the FeedRepository handshake is
 * restored if it is missing.
 */
package ru.belrolia.reader4.service

import africa.sputniknews.R

import android.content.Context
import android.media.RingtoneManager
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import androidx.core.content.ContextCompat
import com.FeedRepository
import ru.belrolia.reader5.util.DateTimeHelperKt
import com.onesignal.OSMutableNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

import java.util.Calendar

import ru.belrolia.reader4.ApiEngineHelper

class OneSignalPushService : OneSignal.OSRemoteNotificationReceivedHandler {

    /**
     * A null context or null event returns at once, without completing the event.
     */
    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
        if (context == null || notificationReceivedEvent == null) return

        // Both the global and the chat notification switches must be on (each defaults to true);
        // otherwise the push is completed without a notification.
        if (ApiEngineHelper.getInstance().getBooleanValue("settings_notification", true)
            && ApiEngineHelper.getInstance().getBooleanValue("settings_notification_chat", true)
        ) {
            val oSNotification = notificationReceivedEvent.getNotification()
            // A push with no additional data is completed with null, and the method returns.
            val additionalData = oSNotification.additionalData ?: return notificationReceivedEvent.complete(null)
            // The type check ignores case. Keys missing from the data read as empty text and so
            // fail the check below.
            if ("article".equals(additionalData.optString("type"), ignoreCase = true)) {
                val id = additionalData.optString("id")
                val url = additionalData.optString("url")
                val issuer = additionalData.optString("issuer")
                val publishedAt = additionalData.optString("publishedAt")
                // If any of the four fields is empty, control falls through to the final
                // complete(null).
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)
                    && !TextUtils.isEmpty(issuer) && !TextUtils.isEmpty(publishedAt)
                ) {
                    // Falls back to the app name resource when the push has no title.
                    val notificationTitle = if (!TextUtils.isEmpty(oSNotification.getTitle()))
                        oSNotification.getTitle()
                    else context.getResources().getString(R.string.app_name)
                    // The extender lambda receives the SDK's builder, applies the settings to it
                    // and must return that builder.
                    val mutableCopy: OSMutableNotification = oSNotification.mutableCopy()
                    mutableCopy.setExtender { notificationBuilder: NotificationCompat.Builder ->
                        notificationBuilder.setDefaults(0)
                        notificationBuilder.setContentTitle(notificationTitle)
                        // Silent hours are compared as minutes of the day. Silence is the default
                        // and is cleared only when the current minute is both before the start and
                        // after the end. With start 22:00 (1320) and end 08:00 (480): at 12:00
                        // (720), 1320 > 720 and 480 < 720, so it is not silent. At 23:00 (1380) or
                        // 07:00 (420), one test fails, so it is silent.
                        val currTime = Calendar.getInstance()
                        val currTimeMinutes = DateTimeHelperKt
                            .getMinutesOfDay(currTime)
                        val startTime = DateTimeHelperKt.getTimeSilentPush(
                            ApiEngineHelper.getInstance()
                                .getLongValue("settings_notification_silent_start", 0),
                            22
                        )
                        val startTimeMinutes = DateTimeHelperKt
                            .getMinutesOfDay(startTime)
                        val endTime = DateTimeHelperKt.getTimeSilentPush(
                            ApiEngineHelper.getInstance()
                                .getLongValue("settings_notification_silent_stop", 0),
                            8
                        )
                        val endTimeMinutes = DateTimeHelperKt
                            .getMinutesOfDay(endTime)
                        var inSilentTime = true
                        if (startTimeMinutes > currTimeMinutes && endTimeMinutes < currTimeMinutes) inSilentTime =
                            false
                        // Sound needs both conditions: outside silent hours and the sound switch
                        // on (default true). Otherwise the sound is cleared.
                        if (!inSilentTime && ApiEngineHelper.getInstance()
                                .getBooleanValue("settings_notification_sound", true)
                        ) {
                            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        } else {
                            notificationBuilder.setSound(null)
                        }
                        if (!inSilentTime && ApiEngineHelper.getInstance()
                                .getBooleanValue("settings_notification_vibr", true)
                        ) {
                            // Android reads the pattern as alternating wait and vibrate times in
                            // ms: wait 0, vibrate 100, wait 200, vibrate 300, wait 400.
                            notificationBuilder.setVibrate(
                                longArrayOf(
                                    0,
                                    100,
                                    200,
                                    300,
                                    400
                                )
                            )
                        } else {
                            // A single zero entry gives no vibration, used in silent hours or when
                            // vibration is off.
                            notificationBuilder.setVibrate(longArrayOf(0))
                        }
                        notificationBuilder.setColor(
                            ContextCompat.getColor(
                                context,
                                R.color.bg_first_item_white_scheme
                            )
                        )
                        notificationBuilder.setSmallIcon(R.drawable.push_icon)
                        // Lights follow the light setting alone, so they stay on during silent
                        // hours.
                        if (ApiEngineHelper.getInstance()
                                .getBooleanValue("settings_notification_led", true)
                        ) {
                            notificationBuilder.setLights(
                                ContextCompat.getColor(
                                    context,
                                    R.color.accent_color_w_theme
                                ), 500, 500
                            )
                        }
                        notificationBuilder
                    }
                    // Completing with the copy shows it with the extender applied.
                    notificationReceivedEvent.complete(mutableCopy)
                    // Runs only for article pushes, after completion.
                    if (!FeedRepository.hasHandshake()) FeedRepository.restoreHandshake()
                    // Returning here keeps the final complete(null) from running, so the event is
                    // completed once.
                    return
                }
            }
        }
        // Any other push is not shown; left uncompleted, the SDK would show it as it came once its
        // wait for an answer ends.
        notificationReceivedEvent.complete(null)
    }

    companion object
}
