package com;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static no-op lifecycle hooks. Each one only rejects a null owner and does nothing else; the
 * observer argument is never read.
 */
public abstract class ViewModelOwnerHelper {
    public static void onCreate(LifecycleCallbacks observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onStart(LifecycleCallbacks observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onResume(LifecycleCallbacks observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onPause(LifecycleCallbacks observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onStop(LifecycleCallbacks observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onDestroy(LifecycleCallbacks observer, LifecycleProvider owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }


}
