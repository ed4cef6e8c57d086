/*
 * Builds a prefixed WorkManager log tag once, when the class loads, and exposes it both as a
 * constant and through a getter.
 */
package com;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintTrackerTags {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("ConstraintTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"ConstraintTracker\")");
        TAG = tagWithPrefix;
    }

    public static final String getTag() {
        return TAG;
    }
}
