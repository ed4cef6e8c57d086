/*
 * Singleton entry point for media measurement events: setup, pause and resume, article openings,
 * and start, pause, heartbeat and stop events for audio, live audio and video. Each event method
 * only checks that its first argument is non-null, throwing if not, and then returns. articleUrl
 * is never checked, so it may be null.
 */
package ru.belrolia.reader5.util.mediaScope;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class MediascopeSdkWrapper {

    public static final int $stable = 0;
    public static final MediascopeSdkWrapper INSTANCE = new MediascopeSdkWrapper();

    private MediascopeSdkWrapper() {
    }

    /**
     * Throws if ctx is null; nothing else happens.
     */
    public final void init(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    /**
     * pause and resume take no arguments and have empty bodies.
     */
    public final void pause() {
    }

    public final void resume() {
    }

    public final void sendArticleOpened(String articleId, String articleUrl) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
    }

    public final void sendHeartbeatAudio(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendHeartbeatLiveAudio(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendHeartbeatVideo(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendPauseAudio(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendPauseLiveAudio(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendPauseVideo(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    /**
     * Start events for audio and video take a duration, while live audio start and every pause,
     * heartbeat and stop event take a position.
     */
    public final void sendStartAudio(String id, String articleUrl, long duration) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendStartLiveAudio(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendStartVideo(String id, String articleUrl, long duration) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendStopAudio(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendStopLiveAudio(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    public final void sendStopVideo(String id, String articleUrl, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
    }
}
