/*
 * Wraps an ITrustedWebActivityCallback from the Custom Tabs support library. fromBinder converts a
 * raw IBinder through the AIDL stub's asInterface, and the public constructor takes an already
 * converted callback.
 */
package com;

import android.os.IBinder;
import android.support.customtabs.trusted.ITrustedWebActivityCallback;

public class TrustedWebActivityCallbackRemote {

    /**
     * The wrapped callback, never null when built through the static factory.
     */
    public final ITrustedWebActivityCallback mCallbackBinder;

    public TrustedWebActivityCallbackRemote(ITrustedWebActivityCallback callback) {
        mCallbackBinder = callback;
    }

    /**
     * Turns a raw {@link IBinder} callback into a wrapped instance if it can be converted.
     */
    public static TrustedWebActivityCallbackRemote fromBinder(IBinder binder) {
        // A null binder is handled here and is never passed to asInterface.
        ITrustedWebActivityCallback callback =
                binder == null ? null : ITrustedWebActivityCallback.Stub.asInterface(binder);

        // Callers get null instead of a wrapper around a null callback.
        if (callback == null) return null;

        return new TrustedWebActivityCallbackRemote(callback);
    }

}
