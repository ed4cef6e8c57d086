/*
 * Routes a coroutine failure to the CoroutineExceptionHandler in its context, and falls back to
 * handleCoroutineExceptionImpl when there is none.
 */
package com;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class ExceptionReporter {
    /**
     * Prefers the handler found in the context. If that handler itself throws, both failures are
     * passed on together to handleCoroutineExceptionImpl.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            kotlinx.coroutines.CoroutineExceptionHandler handler = (kotlinx.coroutines.CoroutineExceptionHandler) context.get(kotlinx.coroutines.CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable t) {
            // Also catches a failure of context.get or of the cast, not only one thrown by the
            // handler.
            kotlinx.coroutines.CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, combineExceptions(exception, t));
            return;
        }
        // Reached only when the context holds no handler.
        kotlinx.coroutines.CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
    }

    public static final Throwable combineExceptions(Throwable originalException, Throwable thrownException) {
        // A handler that rethrows the exception it was given gets it back unwrapped.
        if (originalException == thrownException) {
            return originalException;
        }
        // The handler's failure becomes the cause and the original is attached as suppressed, so
        // neither is lost.
        RuntimeException exception = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
        ExceptionsKt.addSuppressed(exception, originalException);
        return exception;
    }
}
