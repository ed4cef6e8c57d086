/*
 * Throwable helpers: attaching a suppressed exception through Kotlin's platform layer, and
 * rendering a full stack trace into a string.
 */
package com;

import kotlin.internal.PlatformImplementationsKt;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class ThrowableUtilsKt {
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        // Self-suppression is skipped, since Throwable.addSuppressed throws
        // IllegalArgumentException when given the same throwable.
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    public static final String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Flushing pushes all buffered text into the StringWriter before it is read.
        printWriter.flush();
        String trace = stringWriter.toString();
        return trace;
    }
}
