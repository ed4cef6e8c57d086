/*
 * Builds one WorkManager log tag once, when the class loads, using Logger.tagWithPrefix, and
 * exposes it through a static getter.
 */
package com;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class BroadcastTrackerTags {
    public static final String TAG;

    public static final String getTag() {
        return TAG;
    }

    static {
        String strTagWithPrefix = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        // Throws a NullPointerException if tagWithPrefix returns null, so TAG is never left null.
        Intrinsics.checkNotNullExpressionValue(strTagWithPrefix, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
        TAG = strTagWithPrefix;
    }
}
