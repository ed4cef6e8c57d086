/*
 * Converts compat remote-input objects into platform android.app.RemoteInput instances and passes
 * results through the platform RemoteInput API. toRemoteInputArray maps each element through
 * toRemoteInput, which hands off to RemoteInputImpl.
 */
package com;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

public abstract class RemoteInputCompat {

    public static RemoteInput toRemoteInput(RemoteInputCompat src) {
        return RemoteInputImpl.toRemoteInput(src);
    }

    public static RemoteInput[] toRemoteInputArray(RemoteInputCompat[] src) {
        // A null array gives null rather than an empty array, and the output keeps the input's
        // length and order.
        if (src == null) {
            return null;
        }
        RemoteInput[] dst = new RemoteInput[src.length];
        for (int i = 0; i < src.length; i++) {
            RemoteInputCompat item = src[i];
            dst[i] = toRemoteInput(item);
        }
        return dst;
    }

    public abstract static class RemoteInputImpl {

        public static void addResultsToIntent(Object remoteInputs, Intent intent, Bundle results) {
            // remoteInputs is typed Object and cast, so anything other than a RemoteInput[] fails
            // with a ClassCastException.
            RemoteInput.addResultsToIntent((RemoteInput[])remoteInputs, intent, results);
        }

        public static Bundle getResultsFromIntent(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }

        public static RemoteInput toRemoteInput(RemoteInputCompat src) {
            throw null;
        }
    }
}
