/*
 * Runs a started background Service that streams one audio URI through ExoPlayer. It is driven by
 * action intents (start, play, pause, stop) that arrive at onStartCommand, including the ones its
 * own notification buttons send back. The player and a numeric state (0 idle, 10 paused, 20
 * playing, 30 preparing) live in the companion object, so every instance and every reader of state
 * sees the same values, and ExoPlayer callbacks move that state forward. Each change is published
 * as a ServiceStatusAnswer through sendAnswer, which also saves the playback position, and a
 * custom RemoteViews notification is rebuilt from the state. An EventBus subscriber feeds seek,
 * status and speed requests into the same player, while wake and Wi-Fi locks are taken in
 * initPlayer and released in destroyPlayer.
 */
package ru.belrolia.reader4.service

import africa.sputniknews.R

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import de.greenrobot.event.EventBus
import com.ErrorLogger
import com.MediaRadioChecker
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import kotlin.math.max
import kotlin.math.min

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.AudioPositionStorage
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.analytics.AnalyticsPlayerModule
import ru.belrolia.reader4.event.sound_player.ChangePlaybackSpeed
import ru.belrolia.reader4.event.sound_player.RequestSeekTo
import ru.belrolia.reader4.event.sound_player.RequestServiceStatus
import ru.belrolia.reader4.event.sound_player.ServiceStatusAnswer
import ru.belrolia.reader4.util.network.WebUtil
import ru.belrolia.reader5.InformerStorage
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.reader5.util.mediaScope.MediaScopeAudioKt.onAudioMediaScopePlaybackPause
import ru.belrolia.reader5.util.mediaScope.MediaScopeAudioKt.onAudioMediaScopePlaybackStart
import ru.belrolia.reader5.util.mediaScope.MediaScopeAudioKt.onAudioMediaScopePlaybackStop

class SoundExoPlayerService : Service(), Player.EventListener {

    /**
     * Only play() synchronizes on this, around the check that creates a missing player.
     */
    private val mLock = Any()
    private lateinit var mNotificationManager: NotificationManager
    private var mWakeLock: PowerManager.WakeLock? = null
    private var mWiFiLock: WifiManager.WifiLock? = null
    /**
     * Bound to the looper of the thread that constructs the service, which for a Service is the
     * main thread; it runs the delayed shutdown and the deferred part of sendAnswer.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * Carries only the periodic notification refresh, so onDestroy can clear it without touching
     * the posts on mHandler.
     */
    private val mTimerUpdateHandler = Handler()

    /**
     * Separate EventBus subscriber object; the service itself is never registered, so bus events
     * reach it only through this object's onEvent methods.
     */
    val register = BusSubscriber()

    /**
     * URI that was loaded before the last start intent replaced mUriRadio; it is reported as the
     * previous path.
     */
    private var mPrevUri: Uri? = null
    /**
     * URI currently loaded; it stays null until a start intent carrying data arrives, and it is
     * also the key under which the playback position is saved.
     */
    private var mUriRadio: Uri? = null
    /**
     * Shown in the notification; when null or empty, the no-data string is shown instead.
     */
    private var mNameOfTrack: String? = null

    var seekToDelayedValue: Long = 0L
    /**
     * Refreshes the notification every 10 s while the state is not idle; once the state reaches 0
     * it stops rescheduling itself, which ends the loop. Each run also publishes a status, because
     * prepareNotification calls sendAnswer.
     */
    private val mTimerUpdateRunnable: Runnable = object : Runnable {
        override fun run() {
            if (state != 0) {
                mNotificationManager.notify(8466503, prepareNotification())
                mTimerUpdateHandler.postDelayed(this, 10000)
            }
        }
    }
    /**
     * Posted 20 s after a player error; it drops both locks and stops the service unless a play
     * action cancels it first.
     */
    private val mDelayedShutdown: Runnable = Runnable {
        unlockWiFi()
        unlockCPU()

        doStop()
    }

    /**
     * The state is reset to idle here because the companion value can survive from an earlier
     * instance in the same process.
     */
    override fun onCreate() {
        super.onCreate()

        register.subscribeToBus()
        playerState = 0

        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mUriRadio = null
    }

    /**
     * Order matters: the state is set to 0 and the player is dropped before sendAnswer, so the
     * final status reports idle with no duration or position. Clearing the timer handler stops any
     * further notification refreshes once the service is gone.
     */
    override fun onDestroy() {
        onAudioMediaScopePlaybackStop()
        playerState = 0
        register.unsubscribeFromBus()
        destroyPlayer()
        try {
            sendAnswer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mTimerUpdateHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * The service is started only; binding returns no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
        super.onAvailableCommandsChanged(commands)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    /**
     * Every change of the loading flag pushes a fresh status to subscribers.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        sendAnswer()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    /**
     * Marks the service paused instead of stopping at once, so a play action within 20 s takes the
     * resume branch, which re-prepares the existing player and cancels the pending shutdown. The
     * notification is rebuilt before the state is assigned.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        mHandler.postDelayed(mDelayedShutdown, 20000)
        mNotificationManager.notify(8466503, prepareNotification())
        playerState = 10
    }

    /**
     * Only READY together with playWhenReady promotes the state to playing and starts the 10 s
     * notification timer; BUFFERING and IDLE leave the state as it was. ENDED is handled as a stop
     * by calling onStartCommand directly with a stop intent that has no type, so the media held in
     * InformerStorage is kept, unlike a stop from the notification. A status is sent in every
     * case.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (Player.STATE_READY == playbackState) {
            if (playWhenReady) {
                playerState = 20

                mExoPlayer!!.playWhenReady = true

                mTimerUpdateHandler.postDelayed(mTimerUpdateRunnable, 0)
            }
        } else if (Player.STATE_ENDED == playbackState) {
            playerState = 0

            val intent = Intent(this@SoundExoPlayerService, SoundExoPlayerService::class.java)
            intent.action = "music.action.stop"
            onStartCommand(intent, 0, 0)
        }


        sendAnswer()
    }

    override fun onStaticMetadataChanged(list: List<Metadata>) {
        super.onStaticMetadataChanged(list)
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    /**
     * Seeks only when the request names the current URI, compared ignoring case; mUriRadio must
     * already be set, because it is dereferenced with !!.
     */
    fun onEventForInner(event: RequestSeekTo) {
        if (!event.path.equals(mUriRadio!!.toString(), true)) {
            return
        }

        seekTo(event.seekTo)
    }

    fun onEventForInner(event: RequestServiceStatus) {
        sendAnswer()
    }

    fun onEventForInner(event: ChangePlaybackSpeed) {
        setPlaybackSpeed(event.playbackSpeed)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        super.onTimelineChanged(timeline, manifest, reason)
    }

    /**
     * Every call re-registers the bus subscriber, which does nothing when it is already
     * registered, and then dispatches on the intent action. All branches return START_NOT_STICKY,
     * so the system does not restart the service with a null intent after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        register.subscribeToBus()

        // isRadio comes from the media held in InformerStorage, not from the intent, and it is
        // false when no media is stored.
        val mediaWrapper = InformerStorage.getInstance().getMediaWrapper()
        val media = mediaWrapper?.media
        val isRadio = media != null && MediaRadioChecker.isRadio(media)
        // Passes when the service is paused, or when the intent has an action and, for start or
        // play, also a data URI. Example: a play intent without data while the state is 20 fails
        // and stops the service, while the same intent in state 10 passes.
        val success =
            state == 10 || ((intent != null) && (intent.action != null) &&
                    ((!("music.action.start".equals(
                        intent.action,
                        false
                    ) || "music.action.play".equals(
                        intent.action,
                        false
                    ))) || ((intent.data != null))))

        if (!success) {
            doStop()
            return START_NOT_STICKY
        }

        val action = intent?.action
        if (intent != null && null != action) {
            when (action) {
                "music.action.pause" -> {
                    // Keeps the player and its locks, so a later play resumes from the same
                    // position.
                    playerState = 10
                    if (mExoPlayer != null) {
                        mExoPlayer!!.pause()
                    }
                    onAudioMediaScopePlaybackPause()
                    return START_NOT_STICKY
                }
                "music.action.stop" -> {
                    playerState = 0
                    AnalyticsPlayerModule.INSTANCE.sendStopEvent(mExoPlayer)
                    // Within this class only the notification's stop intent sets this type, so
                    // only that stop clears the stored media; a stop caused by the end of a track
                    // keeps it.
                    val trackGoal = intent.type
                    if (trackGoal != null && trackGoal.isNotEmpty()) {
                        if (trackGoal == notificationStopAction) {
                            InformerStorage.getInstance().cleanMedia()
                        }
                    }

                    // Reports the stop, releases the player and the locks, then removes the
                    // foreground notification and stops the service, in that order.
                    onAudioMediaScopePlaybackStop()
                    destroyPlayer()
                    doStop()
                    return START_NOT_STICKY
                }
                "music.action.play" -> {
                    // Paused: the existing player is re-prepared and resumed, and any shutdown
                    // scheduled by an error is cancelled. Any other state rebuilds the player from
                    // mUriRadio at the stored position.
                    if (playerState == 10) {
                        playerState = 20
                        mHandler.removeCallbacks(mDelayedShutdown)
                        mExoPlayer?.prepare()
                        mExoPlayer?.play()
                    } else {
                        playerState = 30
                        destroyPlayer()
                        initPlayer()
                        play()
                        AnalyticsPlayerModule.INSTANCE.sendStartEvent(isRadio)
                        mNotificationManager.notify(8466503, prepareNotification())
                    }
                    onAudioMediaScopePlaybackStart(isRadio)
                    return START_NOT_STICKY
                }
                "music.action.start" -> {
                    // A start without data keeps both the previous URI and mPrevUri unchanged; the
                    // success check allows that only while paused.
                    if (intent.data != null) {
                        mPrevUri = mUriRadio
                        mUriRadio = intent.data
                    }
                    if (intent.hasExtra(NAME_OF_TRACK)) {
                        mNameOfTrack = intent.getStringExtra(NAME_OF_TRACK)
                    }
                    position = if (intent.hasExtra(NAME_OF_TRACK)) {
                        intent.getLongExtra(TIME_POSITION, C.TIME_UNSET)
                    } else {
                        C.TIME_UNSET
                    }

                    playerState = 30

                    // The service enters the foreground before the player is built, so the
                    // preparing notification (state 30, spinner visible) is shown while the stream
                    // loads.
                    startForeground(8466503, prepareNotification())

                    destroyPlayer()
                    initPlayer()
                    play()
                    onAudioMediaScopePlaybackStart(isRadio)

                    AnalyticsPlayerModule.INSTANCE.sendStartEvent(isRadio)

                    return START_NOT_STICKY
                }
                else -> {
                    doStop()
                }
            }
        } else {
            doStop()
        }
        return START_NOT_STICKY
    }

    /**
     * Works with no player as well: it still clears the shared reference and releases any held
     * locks. Exceptions from stop and release are swallowed, so cleanup always reaches the lock
     * release.
     */
    private fun destroyPlayer() {
        if (null != mExoPlayer) {
            try {
                mExoPlayer!!.stop()
                mExoPlayer!!.release()
            } catch (x: Exception) {
            }
        }

        mExoPlayer = null

        unlockWiFi()
        unlockCPU()
    }

    /**
     * Each step is wrapped separately, so a failure in stopForeground does not prevent stopSelf
     * and the cancel; the notification id is the same one used by startForeground and notify.
     */
    private fun doStop() {
        try {
            stopForeground(true)
            ServiceCompat.stopForeground(this, 1)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        try {
            stopSelf()
            NotificationManagerCompat.from(this@SoundExoPlayerService)
                .cancel(8466503)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Builds a new player for mUriRadio with the app's checked user agent. It overwrites the
     * shared reference, so callers run destroyPlayer first to release any earlier instance.
     */
    private fun initPlayer() {
        val trackSelectionParameters =
            DefaultTrackSelector.ParametersBuilder(this /* context */).build()
        val userAgent: String =
            WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()))
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        val trackSelector = DefaultTrackSelector(this)
        trackSelector.parameters = trackSelectionParameters
        mExoPlayer = SimpleExoPlayer.Builder(this /* context */)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build()
        // Playback begins as soon as the source is ready; the READY callback then moves the state
        // from 30 to 20.
        mExoPlayer!!.playWhenReady = true
        (mExoPlayer as SimpleExoPlayer).setThrowsWhenUsingWrongThread(false)
        // The item carries only the URI; the title and the start position are held by the service.
        val mediaItem = MediaItem.Builder()
            .setUri(mUriRadio)
            .build()

        val mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

        val activePlayer = mExoPlayer

        activePlayer?.run {
            addListener(this@SoundExoPlayerService)
            // Example: position 90000 seeks to 90 s and passes resetPosition false, so the seek
            // survives setMediaSource; TIME_UNSET passes true and playback starts at the default
            // position.
            val haveStartPosition = position != C.TIME_UNSET
            seekTo(position)
            // Keep the requested start position instead of resetting to the default one
            setMediaSource(mediaSource, !haveStartPosition)
            prepare()
        }

        // The locks are taken only after the player is built; destroyPlayer releases them.
        lockWiFi()
        lockCPU()
    }

    /**
     * A partial wake lock keeps the CPU running with the screen off; it is acquired without a
     * timeout and released only in unlockCPU.
     */
    private fun lockCPU() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        mWakeLock =
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.javaClass.simpleName)
        mWakeLock!!.acquire()
    }

    /**
     * Takes a high-performance Wi-Fi lock only if Wi-Fi is connected at the moment the player is
     * built; on mobile data no lock is taken.
     */
    private fun lockWiFi() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (networkInfo != null && networkInfo.isConnected) {
            val wifiManager =
                ReaderApp.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            mWiFiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG)
            mWiFiLock?.acquire()
        }
    }

    /**
     * Clears every pending post on mHandler, which cancels a scheduled shutdown and any pending
     * sendAnswer work. When called right after initPlayer the player already exists, so the locked
     * branch creates one only if it is still null; a failure there releases the player.
     */
    private fun play() {
        try {
            mHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        synchronized(mLock) {
            try {

                if (null == mExoPlayer) {
                    initPlayer()
                }

            } catch (e: Exception) {
                destroyPlayer()
                e.printStackTrace()
            }
        }
    }

    /**
     * Publishes a status first, so each notify and each timer refresh also acts as a status
     * broadcast. The four PendingIntents share request code 0 but differ in action, so the system
     * keeps them apart.
     */
    private fun prepareNotification(): Notification {
        try {
            sendAnswer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val sdkVersion = Build.VERSION.SDK_INT
        // FLAG_IMMUTABLE exists from API 23; older versions get FLAG_UPDATE_CURRENT only.
        val flagTransparent =
            if (sdkVersion >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        var intent = Intent(this@SoundExoPlayerService, SoundExoPlayerService::class.java)
        intent.action = "music.action.main"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val mainActivityIntent = PendingIntent.getActivity(this, 0, intent, flagTransparent)

        intent = Intent(this@SoundExoPlayerService, SoundExoPlayerService::class.java)
        intent.action = "music.action.pause"
        val pauseIntent = PendingIntent.getService(this, 0, intent, flagTransparent)

        intent = Intent(this@SoundExoPlayerService, SoundExoPlayerService::class.java)
        intent.action = "music.action.play"
        val playIntent = PendingIntent.getService(this, 0, intent, flagTransparent)

        intent = Intent(this@SoundExoPlayerService, SoundExoPlayerService::class.java)
        // The type marks this stop as coming from the notification, which makes the stop branch
        // clear the stored media.
        intent.type = notificationStopAction
        intent.action = "music.action.stop"
        val stopIntent = PendingIntent.getService(this, 0, intent, flagTransparent)

        val content = RemoteViews(
            packageName,
            R.layout.sound_notification
        )
        // The root view opens the player screen only when the helper returns an intent.
        val playerActivityIntent = IntentHelper.INSTANCE.getPlayerActivityIntent(this)
        playerActivityIntent?.let {
            val openPlayerPendingIntent =
                PendingIntent.getActivity(this, 0, playerActivityIntent, flagTransparent)
            content.setOnClickPendingIntent(
                R.id.ui_notification_player_root,
                openPlayerPendingIntent
            )
        }
        content.setOnClickPendingIntent(R.id.ui_notification_close_button, stopIntent)

        if (TextUtils.isEmpty(mNameOfTrack)) {
            content.setTextViewText(
                R.id.ui_notification_description_text_view,
                resources.getString(R.string.text_value_radio_notification_no_data)
            )
        } else {
            content.setTextViewText(R.id.ui_notification_description_text_view, mNameOfTrack)
        }

        // Paused shows the play button; playing and preparing show the pause button, with the
        // spinner visible only while preparing. Idle (0) sets none of these and leaves the layout
        // defaults.
        when (state) {
            10 -> {
                content.setViewVisibility(R.id.ui_notification_progress_bar, View.INVISIBLE)
                content.setOnClickPendingIntent(R.id.ui_notification_player_button, playIntent)
                content.setImageViewResource(
                    R.id.ui_notification_player_button,
                    R.drawable.ic_play_arrow_white
                )
            }
            20 -> {
                content.setViewVisibility(R.id.ui_notification_progress_bar, View.INVISIBLE)
                content.setOnClickPendingIntent(R.id.ui_notification_player_button, pauseIntent)
                content.setImageViewResource(
                    R.id.ui_notification_player_button,
                    R.drawable.ic_pause_white
                )
            }
            30 -> {
                content.setViewVisibility(R.id.ui_notification_progress_bar, View.VISIBLE)
                content.setOnClickPendingIntent(R.id.ui_notification_player_button, pauseIntent)
                content.setImageViewResource(
                    R.id.ui_notification_player_button,
                    R.drawable.ic_pause_white
                )
            }
        }
        // Ongoing keeps the user from swiping the notification away while the service runs.
        val builder = NotificationCompat.Builder(this)
        builder.setCustomContentView(content)
            .setSmallIcon(R.drawable.push_icon)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setOngoing(true)
            .setAutoCancel(true)
            .setContentIntent(mainActivityIntent)
        // Notification channels exist from API 26; below that the builder works without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(builder)
        }
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        return builder.build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    internal var notificationChannel: NotificationChannel? = null
    /**
     * The channel is created once per service instance, silent and at low importance, and the old
     * channel id is deleted at the same moment; the builder receives the channel id on every call.
     */
    private fun createNotificationChannel(builder: NotificationCompat.Builder) {
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            ).also { channel ->
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setSound(null, null)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mNotificationManager.createNotificationChannel(channel)
                mNotificationManager.deleteNotificationChannel(oldChannelId)
            }
        }
        builder.setChannelId(channelId)
    }

    /**
     * Clamps the target to the range from 0 to duration. Example: with duration 300000, a request
     * for 400000 seeks to 300000 and one for -5000 seeks to 0; when the duration is unknown it
     * seeks to 0 whatever the request.
     */
    private fun seekTo(l: Long) {
        if (mExoPlayer != null) {
            mExoPlayer!!.seekTo(
                if (mExoPlayer!!.duration != C.TIME_UNSET)
                    min(max(0L, l), mExoPlayer!!.duration)
                else
                    0L
            )
            // Seeks are reported to media scope as a playback start with the radio flag false.
            onAudioMediaScopePlaybackStart(false)
        }
    }

    /**
     * Fills the shared ServiceStatusAnswer with title, state and paths at once, but reads duration
     * and position later on mHandler's thread before posting the answer. The previous path is
     * written only when a previous URI exists.
     */
    private fun sendAnswer() {
        mAnswer.clearValues()
        mAnswer.setCurrentTitle(mNameOfTrack)
        mAnswer.setState(playerState)
        if (mUriRadio != null) {
            mAnswer.setPath(mUriRadio.toString())
        } else {
            mAnswer.setPath(null)
        }
        if (mPrevUri != null) {
            mAnswer.setPrevPath(mPrevUri.toString())
        }

        mHandler.post {
            if (mExoPlayer != null) {
                mAnswer.setDuration(mExoPlayer!!.duration)
                mAnswer.setPosition(mExoPlayer!!.currentPosition)

                val path: String? = mAnswer.getPath()
                val timeFunCurrent = mExoPlayer!!.currentPosition
                val timeFunDuration = mExoPlayer!!.duration
                // Example: at position 0, or with a duration that is 0 or unknown, nothing is
                // stored, so a track that has just started does not overwrite a saved resume
                // point; at 45000 of 300000 the path is saved with 45000.
                if (path == null || timeFunCurrent == C.TIME_UNSET || timeFunCurrent == 0L || timeFunDuration == 0L || timeFunDuration == C.TIME_UNSET) {
                    // Nothing to store
                } else {
                    AudioPositionStorage.setPosition(path, mExoPlayer!!.currentPosition)
                }
            }
            mAnswer.post()
        }
    }

    /**
     * Pitch stays at 1, so a speed change does not shift the voice; the call has no effect when no
     * player exists.
     */
    private fun setPlaybackSpeed(newSpeed: Float) {
        val newPlaybackParameters =
            PlaybackParameters( /* speed= */newSpeed,  /* pitch= */1f)
        if (mExoPlayer != null) {
            mExoPlayer!!.playbackParameters = newPlaybackParameters
        }
    }

    /**
     * Releases the lock only if it is held and then forgets it, so repeated calls from
     * destroyPlayer and the delayed shutdown do nothing extra.
     */
    private fun unlockCPU() {
        if (mWakeLock != null && mWakeLock!!.isHeld) {
            mWakeLock!!.release()
            mWakeLock = null
        }
    }

    private fun unlockWiFi() {
        if (mWiFiLock != null && mWiFiLock!!.isHeld) {
            mWiFiLock!!.release()
            mWiFiLock = null
        }
    }

    /**
     * Start position in milliseconds for the next initPlayer, or TIME_UNSET to start at the
     * default position.
     */
    internal var position = C.TIME_UNSET

    /**
     * Registered with EventBus in place of the service; in this EventBus version, onEvent methods
     * run on the posting thread, and each one forwards to the matching onEventForInner. The
     * isRegistered checks let subscribe and unsubscribe be called repeatedly, which matters
     * because onStartCommand subscribes on every call.
     */
    inner class BusSubscriber {
        fun subscribeToBus() {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }

        fun unsubscribeFromBus() {
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        }

        fun onEvent(event: RequestSeekTo) {
            onEventForInner(event)
        }

        fun onEvent(event: RequestServiceStatus) {
            onEventForInner(event)
        }

        fun onEvent(event: ChangePlaybackSpeed) {
            onEventForInner(event)
        }
    }

    companion object {
        private val TAG = SoundExoPlayerService::class.java.simpleName
        private const val NAME_OF_TRACK = "NAME_OF_TRACK"
        private const val TIME_POSITION = "TIME_POSITION"
        private const val IS_RADIO_STREAM = "IS_RADIO_STREAM"
        /**
         * One answer object for the whole process; sendAnswer clears and refills it before every
         * post.
         */
        private val mAnswer = ServiceStatusAnswer()

        // 0 - idle, 10 - paused, 20 - playing, 30 - preparing
        private var playerState = 0
        /**
         * Shared across instances, so initPlayer and destroyPlayer in any instance replace the
         * same reference.
         */
        private var mExoPlayer: ExoPlayer? = null

        val isRadioStream: String get() = IS_RADIO_STREAM
        val nameOfTrack: String get() = NAME_OF_TRACK
        /**
         * Read-only view of playerState for other classes.
         */
        val state: Int get() = playerState
    }

    /**
     * Intent type that marks a stop coming from the notification's close button.
     */
    internal val notificationStopAction = "notification_stop"

    /**
     * Channel id that is deleted when the current channel is created.
     */
    internal var oldChannelId = "ria_radio_service_id"


    internal var channelId = "radio_service_id"
    internal var channelName = "Radio channel"
}
