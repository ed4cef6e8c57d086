/*
 * A stateless singleton that acts as an empty Kotlin Sequence and returns itself from getChild for
 * any id, so lookups can be chained without ever producing null.
 */
package com;

import java.util.Iterator;

public final class EmptyList implements kotlin.sequences.Sequence, ChildProvider {

    public static final EmptyList instance = new EmptyList();

    @Override
    public Iterator iterator() {
        return kotlin.collections.EmptyIterator.INSTANCE;
    }

    @Override
    public EmptyList getChild(int id) {
        return instance;
    }
}
