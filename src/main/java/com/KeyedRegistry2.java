/*
 * Abstract keyed lookup that also owns an insertion-ordered map; EmptyRegistry is a shared
 * instance whose lookup never reads the map and returns null for every key.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class KeyedRegistry2 {
    public final Map items = new LinkedHashMap();

    public abstract Object lookup(Key key);

    public static final class EmptyRegistry extends KeyedRegistry2 {
        public static final EmptyRegistry EMPTY = new EmptyRegistry();

        @Override
        public Object lookup(Key key) {
            // A null key fails here instead of yielding null.
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }

    public final Map getItems() {
        return this.items;
    }

    public interface Key {
    }
}
