/*
 * Caches one app-wide id, fetched from UuidProvider on first use and reused afterward.
 */
package com;

import android.content.Context;
import android.text.TextUtils;

public abstract class IdentifierCache {

    public static String cachedId;

    /**
     * key only matters until a non-empty id is cached; later calls return it whatever key they
     * pass, and an empty result is fetched again.
     */
    public synchronized static String getUniqueId(Context context, String key) {
        if (TextUtils.isEmpty(cachedId))
            cachedId = UuidProvider.instance.getOrCreateUuid(context, key);
        return cachedId;
    }
}
