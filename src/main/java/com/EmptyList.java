package com;

import java.util.Iterator;

/**
 * Stateless singleton with no children.
 */
public final class EmptyList implements ChildCollection, ChildProvider {

    public static final EmptyList instance = new EmptyList();

    @Override
    public Iterator iterator() {
        return Iterators.EMPTY;
    }

    @Override
    public EmptyList getChild(int id) {
        return instance;
    }
}
