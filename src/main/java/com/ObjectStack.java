/*
 * A last-in, first-out stack of objects backed by an ArrayList whose last element is the top. peek
 * and pop on an empty stack throw IndexOutOfBoundsException because they index size() - 1. toArray
 * copies the elements into a new array in bottom-to-top order.
 */
package com;

import java.util.ArrayList;

public final class ObjectStack {
    public final ArrayList items = new ArrayList();

    public final void clear() {
        this.items.clear();
    }

    public final int size() {
        return this.items.size();
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final boolean isNotEmpty() {
        return !isEmpty();
    }

    public final Object peek() {
        return this.items.get(size() - 1);
    }

    public final Object get(int i) {
        return this.items.get(i);
    }

    public final Object pop() {
        return this.items.remove(size() - 1);
    }

    public final boolean push(Object obj) {
        return this.items.add(obj);
    }

    public final Object[] toArray() {
        int size = this.items.size();
        Object[] objArr = new Object[size];
        for (int i = 0; i < size; i++) {
            objArr[i] = this.items.get(i);
        }
        return objArr;
    }
}
