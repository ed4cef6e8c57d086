/*
 * Mutable set view of the keys of a PersistentHashMapBuilder. Reads, size, iteration, removal and
 * clear all go straight to the builder, so changes show up in the map and the map's changes show
 * up here.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

public final class MapKeySet extends AbstractCountedSet {
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder builder;

    public MapKeySet(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
    }

    /**
     * A key cannot be added without a value, so add always throws.
     */
    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Clearing this key view empties the whole backing map, values included.
     */
    @Override
    public void clear() {
        this.builder.clear();
    }

    @Override
    public boolean contains(Object element) {
        return this.builder.containsKey(element);
    }

    @Override
    public int getSize() {
        return this.builder.size();
    }

    @Override
    public Iterator iterator() {
        // Iterates the builder's keys through the builder's own keys iterator.
        return new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderKeysIterator(this.builder);
    }

    @Override
    public boolean remove(Object element) {
        // Presence is checked first so the return value reports whether the key existed; the
        // removal then drops the whole entry, value included.
        if (!this.builder.containsKey(element)) {
            return false;
        }
        this.builder.remove(element);
        return true;
    }
}
