/*
 * Returns an identifier for the installation. It is a random UUID created on the first call, kept
 * in shared preferences under the key uuid and read back on later calls. noUUID is returned if
 * generation throws.
 */
package ru.belrolia.reader5.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class UuidHelper {
    public static final int $stable = 0;

    public final static UuidHelper INSTANCE = new UuidHelper();

    private static final String key = "uuid";
    private static final String noUuid = "noUUID";

    private UuidHelper() {
    }

    public final String getUUID(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences info = ctx.getSharedPreferences("africa.sputniknews", 0);
        String uuid = "";
        if (info != null) {
            String string = info.getString(key, "");
            if (string != null) {
                uuid = string;
            }
        }
        if (TextUtils.isEmpty(uuid)) {
            try {
                uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            } catch (Exception e) {
                return noUuid;
            }
            if (info != null) {
                SharedPreferences.Editor edit = info.edit();
                edit.putString(key, uuid);
                // apply writes asynchronously. The value is visible in memory to this process at
                // once, but a crash before the disk write can lose it, and the next start then
                // creates a new one.
                edit.apply();
            }
        }
        return TextUtils.isEmpty(uuid) ? noUuid : uuid;
    }
}
