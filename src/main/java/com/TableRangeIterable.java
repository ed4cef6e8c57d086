/*
 * Iterates over a sub-range of a RangeTable that starts just after a given index. It fails fast
 * with ConcurrentModificationException when the table's mod count no longer matches the count
 * captured at construction.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class TableRangeIterable implements Sized, Iterable, IterableMarker {
    public final RangeTable table;
    public final int index;
    public final int expectedModCount;

    public TableRangeIterable(RangeTable table, int i, int i2) {
        Intrinsics.checkNotNullParameter(table, "table");
        this.table = table;
        this.index = i;
        this.expectedModCount = i2;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        // The check runs only when iterator() is called; changes made during iteration are left to
        // RangeIterator.
        checkNotModified();
        RangeTable rangeTable = this.table;
        // The range runs from index + 1 to index plus RangeUtils.lengthFrom of the table size and
        // index.
        return new RangeIterator(rangeTable, this.index + 1, this.index + RangeUtils.lengthFrom(rangeTable.getSize(), this.index));
    }

    public final void checkNotModified() {
        if (this.table.getModCount() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }
}
