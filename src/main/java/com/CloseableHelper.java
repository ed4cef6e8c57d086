/*
 * Closes a Closeable while keeping an earlier failure as the main error. With no cause, a close
 * failure propagates. With a cause, a close failure is attached to the cause as suppressed. A null
 * closeable is ignored.
 */
package com;

import kotlin.ExceptionsKt;
import java.io.Closeable;

public abstract class CloseableHelper {
    public static final void closeWithCause(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from close are rethrown unchanged through the generic cast, so
            // callers need no throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
