package com;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Every method forwards to JvmIoUtils or CommonIoUtils unchanged, so behaviour on bad or null
 * input is decided there.
 */
public abstract class IoUtilsKt {
    public static final Sink sinkOf(File file) throws FileNotFoundException {
        return JvmIoUtils.sinkOf(file);
    }

    public static final Sink emptySink() {
        return CommonIoUtils.emptySink();
    }

    /**
     * Two buffer overloads: this one wraps a Sink, the next a ByteSource.
     */
    public static final BufferSink buffer(Sink sink) {
        return CommonIoUtils.buffer(sink);
    }

    public static final BufferSource buffer(ByteSource byteSource) {
        return CommonIoUtils.buffer(byteSource);
    }

    public static final boolean isKnownAssertionError(AssertionError assertionError) {
        return JvmIoUtils.isKnownAssertionError(assertionError);
    }

    public static final Sink sinkOf(File file, boolean z) throws FileNotFoundException {
        return JvmIoUtils.sinkOf(file, z);
    }

    public static final Sink sinkOf(OutputStream outputStream) {
        return JvmIoUtils.sinkOf(outputStream);
    }

    /**
     * Only the File and Socket variants declare checked exceptions; the stream variants declare
     * none.
     */
    public static final Sink sinkOf(Socket socket) throws IOException {
        return JvmIoUtils.sinkOf(socket);
    }

    // Variant with a bit mask of the arguments to take their default values
    public static Sink sinkOfDefault(File file, boolean z, int i, Object obj) throws FileNotFoundException {
        return JvmIoUtils.sinkOfDefault(file, z, i, obj);
    }

    public static final ByteSource sourceOf(File file) throws FileNotFoundException {
        return JvmIoUtils.sourceOf(file);
    }

    public static final ByteSource sourceOf(InputStream inputStream) {
        return JvmIoUtils.sourceOf(inputStream);
    }

    public static final ByteSource sourceOf(Socket socket) throws IOException {
        return JvmIoUtils.sourceOf(socket);
    }
}
