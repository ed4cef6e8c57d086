package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class StateFlowFactory {

    public static final DataSink newSink() {
        return new DefaultDataSink();
    }

    /**
     * Each call returns a new buffered wrapper around the given sink; a null sink is rejected.
     */
    public static final BufferedDataSink wrapSource(DataSink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return new RealBufferedDataSink(sink);
    }

    public static final BufferSource wrapFlow(ByteSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new RealBufferSource(source);
    }
}
