/*
 * Index helpers for a persistent vector built as a 32-way trie. They give the start index of the
 * tail block and the 5-bit child index at a given shift, make a leaf array, and return an empty
 * list from the Compose collections library.
 */
package com;

public abstract class PersistentVectorKt {
    public static final int tailOffset(int size) {
        // Subtraction binds tighter than the mask, so this rounds size - 1 down to a multiple of
        // 32; size 33 gives 32, size 32 gives 0, and size 0 gives -32.
        return size - 1 & -32;
    }

    public static final int indexSegment(int index, int bitCount) {
        // This takes the 5 bits at the shift; index 100 with shift 5 gives 100 >> 5 = 3, and 3 &
        // 31 is 3.
        return 31 & (index >> bitCount);
    }

    public static final Object[] newLeaf(Object element) {
        // A leaf always has 32 slots, with only the first one filled.
        Object[] array = new Object[32];
        array[0] = element;
        return array;
    }

    public static final androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList emptyNode() {
        return androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.UtilsKt.persistentVectorOf();
    }
}
