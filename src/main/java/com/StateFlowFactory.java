package com;

public abstract class StateFlowFactory {

    public static final DataSink newSink() {
        return new DefaultDataSink();
    }

    /**
     * Each call returns a new buffered wrapper around the given sink; a null sink is rejected.
     */
    public static final BufferedDataSink wrapSource(DataSink sink) {
        ParamChecks.notNull(sink, "<this>");
        return new RealBufferedDataSink(sink);
    }

    public static final BufferSource wrapFlow(ByteSource source) {
        ParamChecks.notNull(source, "<this>");
        return new RealBufferSource(source);
    }
}
