/*
 * Presents the values of a Kotlin MapBuilder as a live mutable collection. Size, lookup, iteration
 * and clear all go straight to the builder, so a change made through either object shows up in the
 * other. Adding is refused because a bare value has no key to be stored under.
 */
package com;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

public final class BuilderValuesCollection extends kotlin.collections.AbstractMutableCollection {
    public final MapBuilder builder;

    public BuilderValuesCollection(MapBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
    }

    @Override
    public boolean add(Object obj) {
        // Always throws, whatever the argument, including null.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.builder.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.builder.containsValue(obj);
    }

    @Override
    public Iterator iterator() {
        // Each call creates a fresh iterator over the builder's current values.
        return new MapBuilder.ValuesItr(this.builder);
    }

    @Override
    public int getSize() {
        return this.builder.size();
    }
}
