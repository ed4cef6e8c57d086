/*
 * Adapts AbstractSet to a Kotlin mutable set whose size comes from the subclass's getSize.
 */
package com;

import kotlin.jvm.internal.markers.KMutableSet;
import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractCountedSet<E> extends AbstractSet<E> implements Set<E>, KMutableSet {

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();
}
