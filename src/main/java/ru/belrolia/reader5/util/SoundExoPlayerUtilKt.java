/*
 * Starts and stops audio playback by sending intents to SoundExoPlayerService, and publishes the
 * media being played to InformerStorage before each start. runSoundExoWithInformer is the entry
 * point. If the service reports that it is playing, the function stops it and schedules the new
 * start 500 ms later on the main handler; otherwise it starts at once. Playback state is read from
 * the service's static state on each check.
 */
package ru.belrolia.reader5.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.radioSp21.audio.StorageMediaWrapper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.service.SoundExoPlayerService;
import ru.belrolia.reader5.InformerStorage;

public final class SoundExoPlayerUtilKt {
    private final static void doRunSoundExoWithInformer(Media pMedia, Uri pUri){
        // Start audio player
        String url = pUri.toString();
        Intrinsics.checkNotNullExpressionValue(url, "uri.toString()");
        String title = pMedia.getTitle();
        // Throws if the media has no title, so the emptiness check below only filters out an empty
        // title.
        Intrinsics.checkNotNull(title);
        StorageMediaWrapper wrapper = new StorageMediaWrapper(pMedia, url, title, null, null, null);
        // Stored before the start intent goes out, so the wrapper is already set by the time the
        // service is asked to start.
        InformerStorage.Companion.getInstance().setMediaWrapper(wrapper);

        Intent startIntent = soundExoIntent();
        startIntent.setAction("music.action.start");
        startIntent.setData(pUri);
        if (!TextUtils.isEmpty(pMedia.getTitle())) {
            startIntent.putExtra(SoundExoPlayerService.Companion.getNameOfTrack(), pMedia.getTitle());
        }
        runExoIntent(startIntent);
    }

    public final static boolean isAudioPlaying(){
        return SoundExoPlayerService.Companion.getState() == 20;
    }

    private final static void runExoIntent(Intent pIntent){
        // On API 26 and above the intent goes through startForegroundService, because the platform
        // limits background service starts there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReaderApp.getInstance2().startForegroundService(pIntent);
        } else {
            ReaderApp.getInstance2().startService(pIntent);
        }
    }

    // Start audio through SoundExoPlayerService
    public final static void runSoundExoWithInformer(Media pMedia, Uri pUri){
        Intrinsics.checkNotNullParameter(pMedia, "media");
        Intrinsics.checkNotNullParameter(pUri, "uri");
        if (isAudioPlaying()){
            stopSoundExoWithInformer();
            // The delay gives the stopped service time before the next start intent arrives. The
            // lambda keeps pMedia and pUri until it runs.
            ReaderApp.getInstance2().getMainHandler().postDelayed(() ->
                    doRunSoundExoWithInformer(pMedia, pUri),
                    500);
        } else {
            doRunSoundExoWithInformer(pMedia, pUri);
        }
    }

    private final static Intent soundExoIntent(){
        return new Intent(ReaderApp.getInstance2(), SoundExoPlayerService.class);
    }

    public final static void stopSoundExoWithInformer(){
        // Stop audio player
        if (isAudioPlaying()){
            Intent stopIntent = soundExoIntent();
            stopIntent.setAction("music.action.stop");
            ReaderApp.getInstance2().stopService(stopIntent);
        }
    }
}
