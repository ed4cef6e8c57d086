/*
 * Declares a coroutine context element that receives exceptions; it is found in a context through
 * the single ErrorHandlerKey instance.
 */
package com;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineErrorHandler extends CoroutineContext.Element {
    ErrorHandlerKey Key = ErrorHandlerKey.instance;

    void handleException(CoroutineContext coroutineContext, Throwable th);

    final class ErrorHandlerKey implements CoroutineContext.Key {
        public static final ErrorHandlerKey instance = new ErrorHandlerKey();
    }
}
