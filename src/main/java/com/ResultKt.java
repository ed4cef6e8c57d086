/*
 * Helpers for Kotlin's Result encoding. createFailure wraps a throwable as a Result.Failure value,
 * and throwOnFailure throws the stored exception unchanged for failures while returning normally
 * for any other value.
 */
package com;

import kotlin.Result;

public abstract class ResultKt {
    public static final Object createFailure(Throwable th) {
        return new Result.Failure(th);
    }

    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                // The stored exception is thrown inside the try, so the catch passes it through
                // rethrow and it keeps its original type.
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable th) {
            // rethrow never returns normally; the throw keyword here satisfies the compiler.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
