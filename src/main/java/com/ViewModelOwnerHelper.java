/*
 * Static counterparts of the DefaultLifecycleObserver callbacks, one method for each lifecycle
 * event. Each one only checks that owner is not null and does no other work. None of them keeps
 * state, so they can be called in any order.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewModelOwnerHelper {
    /**
     * A null owner makes checkNotNullParameter throw, with owner as the parameter name in the
     * message.
     */
    public static void onCreate(androidx.lifecycle.DefaultLifecycleObserver observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    /**
     * Same check as onCreate; nothing is recorded, so a later call cannot tell which events came
     * before it.
     */
    public static void onStart(androidx.lifecycle.DefaultLifecycleObserver observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onResume(androidx.lifecycle.DefaultLifecycleObserver observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onPause(androidx.lifecycle.DefaultLifecycleObserver observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onStop(androidx.lifecycle.DefaultLifecycleObserver observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onDestroy(androidx.lifecycle.DefaultLifecycleObserver observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }


}
