/*
 * Walks a SnapshotStateList in both directions. index holds the position of the element just
 * before the cursor, so it starts one below the requested position. next, previous, add, remove
 * and set first compare the list's modification count with the stored one and throw
 * ConcurrentModificationException on a mismatch. add, remove and set store the new count after
 * changing the list themselves, so the iterator's own changes do not trip that check.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

/**
 * List iterator over a SnapshotStateList that fails fast when the list
 * is modified other than through this iterator.
 */
public final class SnapshotListIterator implements ListIterator, kotlin.jvm.internal.markers.KMutableListIterator {

    public final SnapshotStateList list;
    public int index;
    public int expectedModCount;

    public SnapshotListIterator(SnapshotStateList list, int index) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        // With a start of 0, index becomes -1, so hasPrevious is false and nextIndex returns 0.
        this.index = index - 1;
        this.expectedModCount = list.getModification$runtime_release();
    }

    @Override
    public void add(Object element) {
        checkForComodification();
        // Inserts at the cursor and steps past the new element, so the next call to next returns
        // the element that followed before the insert.
        list.add(index + 1, element);
        index++;
        expectedModCount = list.getModification$runtime_release();
    }

    @Override
    public boolean hasPrevious() {
        return index >= 0;
    }

    @Override
    public int nextIndex() {
        return index + 1;
    }

    @Override
    public Object previous() {
        checkForComodification();
        // An index outside 0 to size-1 throws IndexOutOfBoundsException, e.g. -1 at the start of
        // the list.
        kotlin.collections.AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, list.size());
        Object value = list.get(index);
        index--;
        return value;
    }

    @Override
    public int previousIndex() {
        return index;
    }

    @Override
    public void remove() {
        checkForComodification();
        // Removes the element just before the cursor and steps back, so the cursor keeps the same
        // following element.
        list.remove(index);
        index--;
        expectedModCount = list.getModification$runtime_release();
    }

    @Override
    public void set(Object element) {
        checkForComodification();
        // Replaces the element just before the cursor without moving the cursor.
        list.set(index, element);
        expectedModCount = list.getModification$runtime_release();
    }

    @Override
    public boolean hasNext() {
        // Checks whether an element follows the cursor. For a list of 3 with index 1, 1 < 2, so
        // one element remains.
        return index < list.size() - 1;
    }

    @Override
    public Object next() {
        checkForComodification();
        int newIndex = index + 1;
        kotlin.collections.AbstractList.Companion.checkElementIndex$kotlin_stdlib(newIndex, list.size());
        Object value = list.get(newIndex);
        // index is advanced only after the bounds check, so a failed next leaves the iterator
        // unchanged.
        this.index = newIndex;
        return value;
    }

    /**
     * Compares the list's current modification count with the count this iterator last recorded.
     */
    public final void checkForComodification() {
        if (list.getModification$runtime_release() != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }
}
