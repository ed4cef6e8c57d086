/*
 * Copy-based edits of Object arrays treated as runs of slots: inserting or removing two adjacent
 * slots, removing one slot, folding a pair into a single TrieNode slot, and inserting a pair while
 * dropping one slot. Every edit allocates a new array and leaves the argument unchanged. The
 * short-named public methods only forward to their Copy versions, and extractBits reads a 5-bit
 * field from an int.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public abstract class ObjectArrayUtils {

    public static final Object[] insertPair(Object[] insertAtIndex, int startIndex, Object key, Object values) {
        return insertPairCopy(insertAtIndex, startIndex, key, values);
    }

    public static final Object[] removePair(Object[] removePair, int endIndex) {
        return removePairCopy(removePair, endIndex);
    }

    public static final Object[] removeAt(Object[] removeAt, int index) {
        return removeAtCopy(removeAt, index);
    }

    public static final Object[] replaceRange(Object[] replaceRange, int startOffset, int endOffset, androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode newEntry) {
        return replaceRangeCopy(replaceRange, startOffset, endOffset, newEntry);
    }

    public static final Object[] insertPairAt(Object[] insertPairAt, int elems, int indexToInsert, Object newElement1, Object newElement2) {
        return insertPairAtCopy(insertPairAt, elems, indexToInsert, newElement1, newElement2);
    }

    /**
     * Shift binds tighter than &, so this is (value >> offset) & 31; for example, 108 >> 2 = 27,
     * which gives 27.
     */
    public static final int extractBits(int value, int offset) {
        return value >> offset & 31;
    }

    /**
     * startIndex must lie in 0..length; for example, [a, b] at 1 gives [a, key, values, b].
     */
    public static final Object[] insertPairCopy(Object[] insertAtIndex, int startIndex, Object key, Object values) {
        Object[] result = new Object[insertAtIndex.length + 2];
        kotlin.collections.ArraysKt.copyInto(insertAtIndex, result, 0, 0, startIndex);
        kotlin.collections.ArraysKt.copyInto(insertAtIndex, result, startIndex + 2, startIndex, insertAtIndex.length);
        result[startIndex] = key;
        result[startIndex + 1] = values;
        return result;
    }

    /**
     * endIndex is the first of the two removed slots; for example, [a, b, c, d, e, f] at 2 gives
     * [a, b, e, f].
     */
    public static final Object[] removePairCopy(Object[] removePair, int endIndex) {
        Object[] result = new Object[removePair.length - 2];
        kotlin.collections.ArraysKt.copyInto(removePair, result, 0, 0, endIndex);
        kotlin.collections.ArraysKt.copyInto(removePair, result, endIndex, endIndex + 2, removePair.length);
        return result;
    }

    public static final Object[] removeAtCopy(Object[] removeAt, int index) {
        Object[] result = new Object[removeAt.length - 1];
        kotlin.collections.ArraysKt.copyInto(removeAt, result, 0, 0, index);
        kotlin.collections.ArraysKt.copyInto(removeAt, result, index, index + 1, removeAt.length);
        return result;
    }

    /**
     * Removes the pair at startOffset, shifts the slots up to endOffset left by two, and puts
     * newEntry at endOffset - 2. For example, [a, b, c, d, e, f] with offsets 0 and 4 gives [c, d,
     * N, e, f].
     */
    public static final Object[] replaceRangeCopy(Object[] replaceRange, int startOffset, int endOffset, androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode newEntry) {
        int newSize = endOffset - 2;
        Object[] destination = new Object[(replaceRange.length - 2) + 1];
        kotlin.collections.ArraysKt.copyInto(replaceRange, destination, 0, 0, startOffset);
        kotlin.collections.ArraysKt.copyInto(replaceRange, destination, startOffset, startOffset + 2, endOffset);
        destination[newSize] = newEntry;
        kotlin.collections.ArraysKt.copyInto(replaceRange, destination, newSize + 1, endOffset, replaceRange.length);
        return destination;
    }

    /**
     * Drops the slot at elems and inserts the pair at indexToInsert, which must not exceed elems;
     * for example, [a, b, c, d] with elems 2 and index 0 gives [x, y, a, b, d]. The tail must move
     * first, because the second copy overwrites the slots at elems and elems + 1.
     */
    public static final Object[] insertPairAtCopy(Object[] insertPairAt, int elems, int indexToInsert, Object newElement1, Object newElement2) {
        Object[] result = Arrays.copyOf(insertPairAt, insertPairAt.length + 1);
        Intrinsics.checkNotNullExpressionValue(result, "copyOf(this, newSize)");
        kotlin.collections.ArraysKt.copyInto(result, result, elems + 2, elems + 1, insertPairAt.length);
        kotlin.collections.ArraysKt.copyInto(result, result, indexToInsert + 2, indexToInsert, elems);
        result[indexToInsert] = newElement1;
        result[indexToInsert + 1] = newElement2;
        return result;
    }
}
