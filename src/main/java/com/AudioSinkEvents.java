/*
 * Groups four static entry points for audio sink events. Each one takes the AudioSink.Listener
 * first and the event's data after it.
 */
package com;

import com.google.android.exoplayer2.audio.AudioSink;

public abstract class AudioSinkEvents {

    public static void reportUnderrun(AudioSink.Listener listener, long bufferByteSizeNotWritten) {}

    public static void reportError(AudioSink.Listener listener, Exception e) {}

    public static void reportPositionDiscontinuity(AudioSink.Listener listener) {}

    public static void reportBufferDuration(AudioSink.Listener listener, long bufferMaxDurationUs) {}
}
