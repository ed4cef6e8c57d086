/*
 * Offers four static notification methods whose bodies are empty, so each returns at once without
 * calling or touching the listener.
 */
package com;

import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;

public abstract class VideoListenerNotifier {
    public static void notifySurfaceSizeChanged(VideoListener listener, int width, int height) {
    }

    public static void notifyVideoSizeChanged(VideoListener listener, VideoSize videoSize) {
    }

    /**
     * Every parameter, including rotation and pixel ratio, is ignored.
     */
    public static void notifyPixelRatioChanged(VideoListener listener, int width, int height,
                                               int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public static void notifyRenderedFirstFrame(VideoListener listener) {
    }
}
