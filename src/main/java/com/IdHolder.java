/*
 * Holds a single generational work id that is fixed when the object is created.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one non-null androidx.work.impl.model.WorkGenerationalId, exposed as token.
 */
public final class IdHolder {

    public final androidx.work.impl.model.WorkGenerationalId token;

    public IdHolder(androidx.work.impl.model.WorkGenerationalId keyId) {
        // The Kotlin null check throws before assignment, so token is never null after
        // construction.
        Intrinsics.checkNotNullParameter(keyId, "id");
        this.token = keyId;
    }

    public final androidx.work.impl.model.WorkGenerationalId getToken() {
        return this.token;
    }
}
