/*
 * Unchecked exception whose message is the given description; a null description is rejected by
 * the check that runs after the super call.
 */
package ru.belrolia.reader5.exception;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackException extends RuntimeException {
    public static final int $stable = 0;

    public FeedbackException(String description) {
        super(description);
        Intrinsics.checkNotNullParameter(description, "description");
    }
}
