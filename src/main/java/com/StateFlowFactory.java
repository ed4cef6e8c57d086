/*
 * Wraps okio helpers. newSink returns a sink that discards everything written to it, and the other
 * two methods add a buffer over a given sink or source.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class StateFlowFactory {

    public static final okio.Sink newSink() {
        return okio.Okio.blackhole();
    }

    public static final okio.BufferedSink wrapSource(okio.Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        // Each call creates a new buffer, and bytes reach sink only when they are emitted or
        // flushed.
        return new okio.RealBufferedSink(sink);
    }

    public static final okio.BufferedSource wrapFlow(okio.Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new okio.RealBufferedSource(source);
    }
}
