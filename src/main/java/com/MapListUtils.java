/*
 * Provides a helper for a map of lists used as a multimap, plus two distinct sentinel objects.
 */
package com;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;

public abstract class MapListUtils {
    public static final Object firstSentinel = new Object();
    public static final Object secondSentinel = new Object();

    /**
     * Removes and returns the first element of the list under the key. The key is dropped once its
     * list empties, so no empty lists remain. Returns null when the key is absent, while an empty
     * list already stored under the key makes removeFirst throw.
     */
    public static final Object removeFirstValue(Map map, Object key) {
        List list;
        Intrinsics.checkNotNullParameter(map, "<this>");
        Object obj = null;
        if ((list = (List) map.get(key)) != null) {
            obj = CollectionsKt.removeFirst(list);
            if (list.isEmpty()) {
                map.remove(key);
            }
        }
        return obj;
    }
}
