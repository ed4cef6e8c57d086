/*
 * Runs audio playback as a foreground service that follows a player-state flow and a media flow
 * from a shared storage. onCreate posts a first notification and then collects both flows together
 * on the main dispatcher. State 20 creates or reuses an ExoPlayer kept in the companion object,
 * state 10 pauses it, and state 0 releases it and stops the service. Every non-zero state redraws
 * the notification. Notification buttons send action intents to onStartCommand, which only writes
 * a new state into the storage, so every player change goes through the one collector.
 */
package ru.belrolia.radioSp21.audio

import africa.sputniknews.R

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import com.ErrorLogger
import com.MediaRadioChecker
import com.PlayerEventListener
import com.getPrivateCachePrefs
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.analytics.AnalyticsPlayerModule
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.util.network.WebUtil
import ru.belrolia.reader5.util.IntentHelper

// Player states: 0 = stopped, 10 = paused, 20 = playing, 30 = loading
@Suppress("DEPRECATION")
class RadioSp21PlayerService : Service() {

    /**
     * Parent job of the flow collection; onDestroy cancels it so the collector stops with the
     * service.
     */
    private val job = Job()
    /**
     * Main dispatcher, so the player is created, played, paused and released on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Cached so ensureNotificationChannel creates the channel at most once per service instance.
     */
    private var notificationChannel: NotificationChannel? = null
    /**
     * Media of the current player; its id is compared on each play state to decide whether a new
     * player is needed.
     */
    private var currentMedia: Media? = null

    override fun onCreate() {
        super.onCreate()

        // With the default arguments the state is 0, which matches no state branch, and the title
        // is null. The button and progress bar keep their layout defaults, and the description
        // shows the "no data" text.
        val notification: Notification = buildNotification()
        // The same id is reused by notify and cancel, so each update replaces this foreground
        // notification.
        startForeground(8466503, notification)

        val mediaWrapperStorage = MediaWrapperStorageDefault.getInstance()
        // combine emits whenever either flow emits, pairing it with the latest value of the other.
        // So a media change while the state stays 20 runs the play branch again and switches the
        // track.
        combine(
            mediaWrapperStorage.playerStateFlow,
            mediaWrapperStorage.mediaWrapperFlow
        ) { pState, mWrapper ->
                Log.i(TAG,"$pState ${mWrapper?.media}")
                when (pState) {
                    20 -> {
                        if (mWrapper != null) {

                            //the new playing track, create new player
                            if (currentMedia?.id != mWrapper.media.id || player == null) {
                                // Recorded before the player is rebuilt, so later emissions with
                                // the same id reuse the player.
                                currentMedia = mWrapper.media
                                // Sent before releasePlayer because release sets player to null;
                                // on the first play, player is already null here.
                                AnalyticsPlayerModule.INSTANCE.sendStopEvent(player)
                                releasePlayer()

                                val uri: Uri = Uri.parse(mWrapper.media.sourceUrl)
                                startPlayback(uri)
                            }

                            // The non-null assertion holds because startPlayback assigned
                            // player when the media changed or no player existed.
                            player!!.play()
                            // Sent on every play emission, including repeats for the same media.
                            AnalyticsPlayerModule.INSTANCE.sendStartEvent(MediaRadioChecker.isRadio(mWrapper.media))
                            // Applied again because the new media may differ from the old one in
                            // being radio or not, which changes the speed.
                            applyPlaybackSpeed()
                        }
                    }
                    // The player is kept, so a later play state with the same media resumes it
                    // without preparing again.
                    10 -> {
                        mediaWrapperStorage.setPlayerState(10)
                        // Player is null if pause arrives before any play; the call is then
                        // skipped.
                        player?.pause()
                        AnalyticsPlayerModule.INSTANCE.sendStopEvent(player)
                    }
                    // Releases the player and stops the service. The check below keeps the
                    // cancelled notification from being posted again.
                    0 -> {
                        AnalyticsPlayerModule.INSTANCE.sendStopEvent(player)
                        releasePlayer()
                        shutdownService()
                    }
                }

                if (pState != 0) {
                    notificationManager.notify(
                        8466503,
                        buildNotification(
                            pState,
                            mWrapper?.title,
                            mWrapper?.description,
                            mWrapper?.media?.let(MediaRadioChecker::isRadio)
                        )
                    )
                }

            }
            .launchIn(scope)
    }

    /**
     * Not bindable; the service is driven only by intents and the storage flows.
     */
    override fun onBind(arg0: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled before release, so no later emission can act on the player after it is
        // released.
        job.cancel()
        releasePlayer()
    }

    /**
     * Maps notification actions to storage states, and the collector in onCreate acts on them. A
     * null intent or any other action, including "music.action.main", changes nothing here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand action = ${intent?.action}")
        when (intent?.action) {
            "music.action.stop" ->
                MediaWrapperStorageDefault.getInstance()
                    .setPlayerState(0)
            "music.action.play" ->
                MediaWrapperStorageDefault.getInstance()
                    .setPlayerState(20)
            "music.action.pause" ->
                MediaWrapperStorageDefault.getInstance()
                    .setPlayerState(10)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Called only on API 26 and above (see buildNotification), where NotificationChannel exists.
     */
    private fun ensureNotificationChannel(builder: NotificationCompat.Builder) {
        if (notificationChannel == null) {
            // Low importance with lights, vibration and sound off keeps the frequent state updates
            // silent.
            NotificationChannel(
                "radio_service_id",
                "Radio channel",
                NotificationManager.IMPORTANCE_LOW
            ).also {
                notificationChannel = it
                it.enableLights(false)
                it.enableVibration(false)
                it.setSound(null, null)
                it.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(it)

                // Removes the channel with this other id, if it exists; notifications here use
                // only "radio_service_id".
                notificationManager.deleteNotificationChannel("ria_radio_service_id")
            }
        }
        builder.setChannelId("radio_service_id")
    }

    /**
     * Clears player even when stop or release throws, so the next play state always builds a fresh
     * player.
     */
    private fun releasePlayer() {
        val playerTemp: ExoPlayer? = player
        if (playerTemp != null) {
            try {
                // Listener removed first, so the shared PlayerEventListener gets no events from
                // the player being released.
                playerTemp.removeListener(PlayerEventListener.instance)
                playerTemp.stop()
                playerTemp.release()
            } catch (e: Exception) {
                // errors while releasing the player are ignored
            }
        }
        player = null
    }

    /**
     * Each step has its own try, so a failure in stopForeground does not skip stopSelf and the
     * cancel.
     */
    private fun shutdownService() {
        try {
            // 1 equals ServiceCompat.STOP_FOREGROUND_REMOVE, which also removes the notification.
            ServiceCompat.stopForeground(this, 1)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        try {
            stopSelf()
            NotificationManagerCompat.from(this)
                .cancel(8466503)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Looked up anew on each access.
     */
    private val notificationManager: NotificationManager
        get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * isRadio true gives stop semantics and false or null gives pause. For example, pState 20 with
     * isRadio true shows the stop icon and sends "music.action.stop". With isRadio false it shows
     * the pause icon and sends "music.action.pause".
     */
    private fun buildNotification(
        pState: Int = 0,
        title: String? = null,
        description: String? = null,
        isRadio: Boolean? = null
    ): Notification {
        val intentToMainActivity = Intent(this, RadioSp21PlayerService::class.java).apply {
            action = "music.action.main"
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        val notificationMainIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val notificationMainIntent = PendingIntent.getActivity(
            this,
            0, intentToMainActivity,
            notificationMainIntentFlags
        )

        val intentToPause = Intent(this, RadioSp21PlayerService::class.java).apply {
            // Radio streams are stopped rather than paused.
            action = if(isRadio ?: false) "music.action.stop" else "music.action.pause"
        }
        val notificationPauseIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // Every PendingIntent here uses request code 0. Intent matching compares action and type,
        // so intents with different actions stay separate under FLAG_UPDATE_CURRENT instead of
        // overwriting one another.
        val notificationPauseIntent = PendingIntent.getService(
            this,
            0, intentToPause,
            notificationPauseIntentFlags
        )
        val playIntent = PendingIntent.getService(
            this, 0,
            Intent(this, RadioSp21PlayerService::class.java)
                .apply {
                    action = "music.action.play"
                },
            notificationPauseIntentFlags
        )

        val filterStopPendingIntent = PendingIntent.getService(
            this,
            0,
            Intent(this, RadioSp21PlayerService::class.java)
                .apply {
                    // The type makes this intent differ from the radio pause intent, which has the
                    // same stop action, so the two PendingIntents stay separate.
                    type = "notification_stop"
                    action = "music.action.stop"
                },
            notificationPauseIntentFlags
        )


        val customNotificationView =
            RemoteViews(packageName, R.layout.radio_sp21_notification)

        // The root opens the player screen only when the helper returns an intent.
        IntentHelper.INSTANCE.getPlayerActivityIntent(this)?.let {
            customNotificationView.setOnClickPendingIntent(
                R.id.ui_notification_player_root,
                PendingIntent.getActivity(
                    this,
                    0,
                    it,
                    notificationPauseIntentFlags
                )
            )
        }

        customNotificationView.setOnClickPendingIntent(
            R.id.ui_notification_close_button,
            filterStopPendingIntent
        )

        // An empty or null title leaves the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            customNotificationView.setTextViewText(
                R.id.ui_notification_title_text_view,
                title
            )
        }

        if (TextUtils.isEmpty(description)) {
            customNotificationView.setTextViewText(
                R.id.ui_notification_description_text_view,
                resources.getString(R.string.text_value_radio_notification_no_data)
            )
        } else {
            customNotificationView.setTextViewText(
                R.id.ui_notification_description_text_view,
                description
            )
        }

        // Any state other than 20, 30 or 10 leaves the button, its icon and the progress bar as
        // the layout defines them.
        when (pState) {
            20 -> {

                customNotificationView.setViewVisibility(
                    R.id.ui_notification_progress_bar,
                    View.INVISIBLE
                )

                customNotificationView.setOnClickPendingIntent(
                    R.id.ui_notification_player_button,
                    notificationPauseIntent
                )

                customNotificationView.setImageViewResource(
                    R.id.ui_notification_player_button,
                    if(isRadio == true)
                        R.drawable.ic_radio_sp21_player_stop
                    else
                        R.drawable.ic_radio_sp21_player_pause
                )

            }
            // Loading uses the same button as playing, with the progress bar shown.
            30 -> {

                customNotificationView.setViewVisibility(
                    R.id.ui_notification_progress_bar,
                    View.VISIBLE
                )

                customNotificationView.setOnClickPendingIntent(
                    R.id.ui_notification_player_button,
                    notificationPauseIntent
                )

                customNotificationView.setImageViewResource(
                    R.id.ui_notification_player_button,
                    if(isRadio == true)
                        R.drawable.ic_radio_sp21_player_stop
                    else
                        R.drawable.ic_radio_sp21_player_pause
                )
            }
            // Paused always shows play, whether or not the media is radio.
            10 -> {

                customNotificationView.setViewVisibility(
                    R.id.ui_notification_progress_bar,
                    View.INVISIBLE
                )

                customNotificationView.setOnClickPendingIntent(
                    R.id.ui_notification_player_button,
                    playIntent
                )

                customNotificationView.setImageViewResource(
                    R.id.ui_notification_player_button,
                    R.drawable.ic_radio_sp21_player_play
                )
            }
        }

        // setOnlyAlertOnce stops repeated notify calls with the same id from alerting again, and
        // setOngoing stops the user from swiping the notification away.
        val notificationBuilder = NotificationCompat.Builder(this, "radio_service_id")
            .setCustomContentView(customNotificationView)
            .setSmallIcon(R.drawable.push_icon)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(notificationMainIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureNotificationChannel(notificationBuilder)
        }

        // Priority counts only below API 26; from then on, the channel importance applies.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val notification = notificationBuilder.build()
        return notification
    }

    companion object {
        private val TAG = RadioSp21PlayerService::class.java.simpleName

        /**
         * Static, so code outside can read it; it is assigned only inside this class.
         */
        var player: ExoPlayer? = null
            private set

        /**
         * Builds and prepares a new player and stores it in player. Callers release any earlier
         * player first, as the play branch does.
         */
        private fun startPlayback(uri: Uri) {
            // Uses the application's base context, not the service, so the player does not hold
            // the service context.
            val context = ReaderApp.getInstance2().baseContext
            val trackSelectorParameters =
                DefaultTrackSelector.ParametersBuilder(context).build()
            val userAgent = WebUtil.getCheckedUserAgentValue(
                ApiEngineHelper.getInstance().getUserAgent(
                    ReaderApp.getInstance2()
                )
            )
            val dataSourceFactory =
                DefaultDataSourceFactory(context, userAgent)
            // Given to the builder, but the source actually played is built below with
            // ProgressiveMediaSource.
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            val trackSelector = DefaultTrackSelector(context).apply {
                this.parameters = trackSelectorParameters
            }

            player = SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .build()
                .also { exoPlayer ->
                    exoPlayer.playWhenReady = true
                    (exoPlayer as SimpleExoPlayer).setThrowsWhenUsingWrongThread(false)
                }

            val mediaItem: MediaItem =
                MediaItem.Builder()
                    .setUri(uri)
                    .build()

            // The stream is treated as one progressive file rather than an adaptive format such as
            // HLS or DASH.
            ProgressiveMediaSource.Factory((dataSourceFactory))
                .createMediaSource(mediaItem)
                .also { mediaSource ->
                    player?.apply {
                        addListener(PlayerEventListener.instance)
                        setMediaSource(mediaSource, false)
                        // With playWhenReady set, playback starts on its own once enough is
                        // buffered.
                        prepare()
                    }
                }
            // Applied right after preparing; the play branch applies it again after play().
            applyPlaybackSpeed()
        }

        /**
         * Radio media always plays at 1.0. Other media uses the stored "radio_speed" value, 1.0 if
         * none is stored. For example, a stored 1.5 gives 1.5 for non-radio media and 1.0 for
         * radio. The speed is also written to the storage, and pitch stays 1.0.
         */
        fun applyPlaybackSpeed() {
            val speed =
                if (MediaWrapperStorageDefault.getInstance().mediaWrapperFlow.value?.media?.let(MediaRadioChecker::isRadio) == true) {
                    1.00f
                } else {
                    getPrivateCachePrefs()
                        .getFloat("radio_speed", 1.00f)
                }
            MediaWrapperStorageDefault.getInstance().updateSpeed(speed)
            // With no player, only the storage is updated.
            player?.playbackParameters = PlaybackParameters(speed, 1.0f)
        }

    }
}
