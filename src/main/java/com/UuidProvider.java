/*
 * Returns a per-app installation identifier stored in shared preferences named by appId,
 * generating and saving a random UUID the first time. Falls back to the literal noUUID if
 * generation fails or no value results.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class UuidProvider {
    public static final UuidProvider instance = new UuidProvider();

    public final String getOrCreateUuid(Context ctx, String appId) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(appId, "appId");
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(appId, 0);
        // A missing preferences object and a missing stored value both count as empty, which leads
        // to a new UUID.
        String string = sharedPreferences != null ? sharedPreferences.getString("uuid", "") : "";
        if (string == null) {
            string = "";
        }
        if (TextUtils.isEmpty(string)) {
            try {
                string = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
            } catch (Exception unused) {
                return "noUUID";
            }
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("uuid", string);
                // apply writes asynchronously, so the value is returned before it is guaranteed to
                // reach disk.
                edit.apply();
            }
        }
        if (TextUtils.isEmpty(string)) {
            return "noUUID";
        }
        return string;
    }
}
