/*
 * Holds a list of settings, read through getSettings, with equality and hash code based on that
 * list alone. The constructor walks an insertion-ordered map from keys to value lists. It copies
 * each single-value list into settings and rejects any key that does not have exactly one value.
 */
package com;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class SettingsList {
    public final List settings;
    public final boolean valid;

    public SettingsList(ScoreProvider... scoreProviderArr) {
        Intrinsics.checkNotNullParameter(scoreProviderArr, "settings");
        // A LinkedHashMap keeps keys in insertion order, so the collected settings follow that
        // order.
        Map linkedHashMap = new LinkedHashMap();
        if (scoreProviderArr.length > 0) {
            ScoreProvider scoreProvider = scoreProviderArr[0];
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // A key must map to exactly one value. For example, a key with values a and b fails
            // with a message that lists them joined by a comma and a space.
            if (value.size() == 1) {
                CollectionsKt.addAll(arrayList, (Iterable) value);
            } else {
                throw new IllegalArgumentException("'" + key + "' must be unique. Actual [ [" + CollectionsKt.joinToString((Iterable) value, ", ", "", "", -1, "...", null) + "]");
            }
        }
        this.settings = new ArrayList(arrayList);
        if (this.settings.size() > 0) {
            java.util.Objects.requireNonNull(this.settings.get(0));
            throw null;
        }
        this.valid = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsList)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, and list equality compares elements in
        // order. valid plays no part in equality or hashCode.
        return Intrinsics.areEqual(this.settings, ((SettingsList) obj).settings);
    }

    @Override
    public int hashCode() {
        return this.settings.hashCode();
    }

    public final List getSettings() {
        return this.settings;
    }
}
