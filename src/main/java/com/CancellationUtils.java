/*
 * Builds a CancellationException that carries both a message and a cause, because that exception
 * type has no constructor that takes a cause.
 */
package com;

import java.util.concurrent.CancellationException;

public abstract class CancellationUtils {

    public static final CancellationException createCancellationException(String message, Throwable cause) {
        final CancellationException cancellationException = new CancellationException(message);
        cancellationException.initCause(cause);


        return cancellationException;
    }

}
