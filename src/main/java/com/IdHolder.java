package com;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one non-null KeyId, exposed as token.
 */
public final class IdHolder {

    public final KeyId token;

    public IdHolder(KeyId keyId) {
        Intrinsics.checkNotNullParameter(keyId, "id");
        this.token = keyId;
    }

    public final KeyId getToken() {
        return this.token;
    }
}
