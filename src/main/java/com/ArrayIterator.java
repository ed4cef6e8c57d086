package com;

public final class ArrayIterator extends ArrayIteratorBase {
    // Entries are stored as key/value pairs; this returns the value of the next pair.
    @Override
    public Object next() {
        // Throws through Preconditions2 when no pair remains.
        Preconditions2.check(hasNextEntry());
        // Moves two slots per pair: from index 0 it goes to 2 and returns slot 1.
        setIndex(getIndex() + 2);
        return getArray()[getIndex() - 1];
    }
}
