package com;

public final class ArrayIterator extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator {
    // Entries are stored as key/value pairs; this returns the value of the next pair.
    @Override
    public Object next() {
        // Throws through Preconditions2 when no pair remains.
        if (!hasNextKey()) throw new AssertionError("Assertion failed");
        // Moves two slots per pair: from index 0 it goes to 2 and returns slot 1.
        setIndex(getIndex() + 2);
        return getBuffer()[getIndex() - 1];
    }
}
