/*
 * Exposes the values of a Kotlin MapBuilder as a live collection view. Reads, removals and clear
 * go straight to the backing map, so changes show up on both sides. Adding is refused, because a
 * value cannot be inserted without a key.
 */
package com;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderValues extends kotlin.collections.AbstractMutableCollection {

    public final MapBuilder backing;

    public MapBuilderValues(MapBuilder backing) {
        super();
        this.backing = backing;
    }

    @Override
    public Iterator iterator() {
        // Iteration is delegated to the backing map's own values iterator, so there is no separate
        // copy of the values.
        return this.backing.valuesIterator$kotlin_stdlib();
    }

    @Override
    public boolean add(Object v) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.backing.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.backing.containsValue(obj);
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public boolean remove(Object obj) {
        // The backing map does the removal and reports whether a matching value was removed.
        return this.backing.removeValue$kotlin_stdlib(obj);
    }

    @Override
    public boolean removeAll(Collection elements) {
        // Mutability is checked first, so a read-only map fails before the inherited loop starts
        // removing elements.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    // Element count, read from the backing map
    @Override
    public int getSize() {
        return this.backing.size();
    }
}
