package com;

import android.os.IBinder;
import android.support.customtabs.trusted.ITrustedWebActivityCallback;

public class mc4 {

    /**
     * The wrapped callback, never null when built through the static factory.
     */
    public final ITrustedWebActivityCallback ʻ;

    public mc4(ITrustedWebActivityCallback callback) {
        ʻ = callback;
    }

    /**
     * Turns a raw {@link IBinder} callback into a wrapped instance if it can be converted.
     */
    public static mc4 ʻ(IBinder binder) {
        ITrustedWebActivityCallback callback =
                binder == null ? null : ITrustedWebActivityCallback.Stub.asInterface(binder);

        // Callers get null instead of a wrapper around a null callback.
        if (callback == null) return null;

        return new mc4(callback);
    }

}
