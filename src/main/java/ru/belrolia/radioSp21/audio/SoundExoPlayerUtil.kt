/*
 * Routes play-button presses through the shared MediaWrapperStorageDefault store. onPlayBtnClick
 * compares the requested media and stored state, then either updates the store directly or, when
 * nothing runs, checks permission in runExoIntent before storing media and starting the player
 * service. playArticleMedia also opens the player screen.
 */
package ru.belrolia.radioSp21.audio

import android.content.Context
import android.content.Intent
import android.os.Build
import com.ErrorLogger
import com.OpenActivityEvent
import com.ScreenHelper
import com.onesignal.OneSignal
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.riadata.core.permissionHelper.PermissionUtilsKt.hasNotificationPermission
import ru.belrolia.riadata.core.utils.runServiceWithPermissionCheck

fun startPlayerService(intent: Intent) {
    startForegroundOrService(intent)
}

fun getCurrentMedia() = MediaWrapperStorageDefault.getInstance().mediaWrapperFlow.value?.media

fun getPlaybackState() = MediaWrapperStorageDefault.getInstance().playerStateFlow.value

fun playArticleMedia(
    fromList: Boolean,
    media: Media,
    articleLink: String?,
    currentActivity: Context?,
    playerActivity: Class<*>,
) {
    currentActivity?.let { context ->
        if (hasNotificationPermission(context)) {
            val intent = OpenActivityEvent.ActivityIntentBuilder(playerActivity)
                .setContext(context)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build()
            // The intent is posted to the app's main handler, and only when a context is given and
            // notification permission is held.
            ReaderApp.getInstance().mainHandler.post(intent)
        }
    }

    // When the same media is already playing (state 20), nothing happens, so opening it from an
    // article never pauses it. The same media at 10 resumes, and other media starts.
    if (getCurrentMedia() != media || getPlaybackState() != 20) {
        onPlayBtnClick(fromList = fromList, media = media, articleUrl = articleLink, context = currentActivity)
    }
}

fun playMedia(
    fromList: Boolean,
    media: Media,
    startsAtMs: Long? = null,
    articleLink: String? = null,
) {
    onPlayBtnClick(fromList, media, startsAtMs, articleLink)
}

// Stored player states: 0 - idle (service not running), 10 - paused, 20 - playing.
fun onPlayBtnClick(
    fromList: Boolean,
    media: Media,
    startsAtMs: Long? = null,
    articleUrl: String? = null,
    context: Context? = null,
) {
    val instance = MediaWrapperStorageDefault.getInstance()
    if (getCurrentMedia() != media) {
        // State 0 means no service is running yet, so starting it must pass the permission check.
        // Otherwise the running player just receives the new media.
        if (getPlaybackState() == 0) {
            runExoIntent(createPlayerIntent(), context) {
                instance.setMedia(media, startsAtMs, articleUrl)
                instance.setPlayerState(20)
            }
        } else {
            instance.setMedia(media, startsAtMs, articleUrl)
            instance.setPlayerState(20)
        }
    } else {
        when (getPlaybackState()) {
            20 -> {
                // Tapping the playing item in a list stops it (0). Anywhere else it pauses (10).
                if (fromList) {
                    instance.setPlayerState(0)
                } else {
                    instance.setPlayerState(10)
                }
            }
            0 -> {
                // As in the new-media branch, state becomes 20 only once the permission check
                // passes.
                runExoIntent(createPlayerIntent(), context) {
                    instance.setPlayerState(20)
                }
            }
            10 -> {
                instance.setPlayerState(20)
            }
        }
    }
}

private fun runExoIntent(
    intent: Intent,
    context: Context?,
    success: () -> Unit,
) {
    // With a null context or no activity found, neither branch runs: nothing is stored and no
    // service starts.
    context?.let(ScreenHelper::findActivity)?.let {
        it.runServiceWithPermissionCheck { isGranted ->
            if (isGranted) {
                // The media and state 20 are stored before the service is started.
                success()
                startPlayerService(intent)
            } else {
                // On denial the stored media is cleared and the push-notification prompt is shown.
                MediaWrapperStorageDefault.getInstance().clearMediaWrapper()
                OneSignal.promptForPushNotifications(true)
            }
        }
    }
}

private fun startForegroundOrService(intent: Intent) {
    try {
        with(ReaderApp.getInstance()) {
            // From API 26 the service is started with startForegroundService. Any exception is
            // logged, not thrown to the caller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}

private fun createPlayerIntent() = Intent(ReaderApp.getInstance(), RadioSp21PlayerService::class.java)
