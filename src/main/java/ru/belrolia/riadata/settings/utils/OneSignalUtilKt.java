/*
 * Syncs the OneSignal external user id with the app's user: an empty userId removes the id, and
 * any other value sets it.
 */
package ru.belrolia.riadata.settings.utils;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.onesignal.OneSignal;

public final class OneSignalUtilKt {
    public static final void updateOneSignalTags(Context context, String userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (userId.length() == 0) {
            OneSignal.removeExternalUserId();
        } else {
            OneSignal.setExternalUserId(userId);
        }
    }
}
