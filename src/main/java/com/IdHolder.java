package com;

/**
 * Wraps one non-null KeyId, exposed as token.
 */
public final class IdHolder {

    public final KeyId token;

    public IdHolder(KeyId keyId) {
        NullChecks.checkNotNullParameter(keyId, "id");
        this.token = keyId;
    }

    public final KeyId getToken() {
        return this.token;
    }
}
