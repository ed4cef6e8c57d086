/*
 * Base for a Kotlin-visible mutable map whose entrySet, keySet, size and values are final and
 * forward to four abstract methods, so subclasses provide only createEntrySet, createKeySet, count
 * and createValues.
 */
package com;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class MapViewBase extends AbstractMap implements Map, kotlin.jvm.internal.markers.KMutableMap{


    @Override
    public final Set entrySet() {
        return createEntrySet();
    }

    @Override
    public final Set keySet() {
        return createKeySet();
    }

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final Collection values() {
        return createValues();
    }

    public abstract Set createEntrySet();

    public abstract Set createKeySet();

    public abstract int count();

    public abstract Collection createValues();
}
