/*
 * Static wrappers over Okio factory calls that open sinks and sources on files, streams and
 * sockets, buffer them, or return a blackhole sink. All methods but sinkOfDefault pass their
 * arguments to Okio unchanged and declare the checked exceptions of the call they wrap.
 */
package com;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class IoUtilsKt {
    public static final okio.Sink sinkOf(File file) throws FileNotFoundException {
        return okio.Okio.sink(file);
    }

    public static final okio.Sink emptySink() {
        return okio.Okio.blackhole();
    }

    /**
     * Two buffer overloads: this one wraps a okio.Sink, the next a okio.Source.
     */
    public static final okio.BufferedSink buffer(okio.Sink sink) {
        return okio.Okio.buffer(sink);
    }

    public static final okio.BufferedSource buffer(okio.Source byteSource) {
        return okio.Okio.buffer(byteSource);
    }

    /**
     * True only when Okio classifies the error as the known Android getsockname AssertionError.
     */
    public static final boolean isKnownAssertionError(AssertionError assertionError) {
        return okio.Okio.isAndroidGetsocknameError(assertionError);
    }

    public static final okio.Sink sinkOf(File file, boolean z) throws FileNotFoundException {
        return okio.Okio.sink(file, z);
    }

    public static final okio.Sink sinkOf(OutputStream outputStream) {
        return okio.Okio.sink(outputStream);
    }

    public static final okio.Sink sinkOf(Socket socket) throws IOException {
        return okio.Okio.sink(socket);
    }

    // Variant with a bit mask of the arguments to take their default values
    public static okio.Sink sinkOfDefault(File file, boolean z, int i, Object obj) throws FileNotFoundException {
        // Bit value 2 in i forces append to false. For example, i = 2 with z = true opens the file
        // without appending, while i = 0 passes z through.
        return okio.Okio.sink(file, (i & 2) == 0 && z);
    }

    public static final okio.Source sourceOf(File file) throws FileNotFoundException {
        return okio.Okio.source(file);
    }

    public static final okio.Source sourceOf(InputStream inputStream) {
        return okio.Okio.source(inputStream);
    }

    public static final okio.Source sourceOf(Socket socket) throws IOException {
        return okio.Okio.source(socket);
    }
}
