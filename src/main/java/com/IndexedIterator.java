/*
 * Iterates over indices 0 to size-1, leaving element access and deletion to subclasses through
 * getElement and removeAt. Each next moves the index forward and allows one remove. A remove steps
 * the index back, deletes that slot and decreases size, so iteration continues with the element
 * that moved down into the freed slot.
 */
package com;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator implements Iterator {
    public int index;
    public boolean canRemove;
    public int size;

    public abstract Object getElement(int i);

    public abstract void removeAt(int i);

    public IndexedIterator(int i) {
        this.size = i;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = getElement(this.index);
        this.index++;
        this.canRemove = true;
        return element;
    }

    @Override // java.util.Iterator
    public void remove() {
        // A second remove without an intervening next throws, because canRemove is cleared after
        // each removal.
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        int i = this.index - 1;
        this.index = i;
        removeAt(i);
        this.size--;
        this.canRemove = false;
    }
}
