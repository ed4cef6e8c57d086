/*
 * Collects elements into an ArrayList created with an initial capacity. Single values are added
 * through add and whole groups through spread, and the result is copied out with toArray.
 */
package com;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ListBuilder {
    public final ArrayList list;

    public ListBuilder(int i) {
        this.list = new ArrayList(i);
    }

    public int size() {
        return this.list.size();
    }

    public void add(Object element) {
        this.list.add(element);
    }

    /**
     * Follows ArrayList.toArray: it fills the given array when it is large enough and otherwise
     * allocates a new array of the same runtime type.
     */
    public Object[] toArray(Object[] array) {
        return this.list.toArray(array);
    }

    /**
     * A null value adds nothing. Object arrays are appended in order after growing capacity once,
     * and an empty array adds nothing. Collections use addAll, and this check comes before
     * Iterable so that addAll is the path taken. Other Iterables and Iterators are walked one
     * element at a time, and a passed Iterator ends up exhausted. Any other type throws
     * UnsupportedOperationException naming its class.
     */
    public void spread(Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Object[]) {
            Object[] objArr = (Object[]) value;
            if (objArr.length > 0) {
                this.list.ensureCapacity(this.list.size() + objArr.length);
                Collections.addAll(this.list, objArr);
                return;
            }
            return;
        }
        if (value instanceof Collection) {
            this.list.addAll((Collection) value);
        } else if (value instanceof Iterable) {
            for (Object obj : (Iterable) value) {
                this.list.add(obj);
            }
        } else if (value instanceof Iterator) {
            Iterator it = (Iterator) value;
            while (it.hasNext()) {
                this.list.add(it.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + value.getClass());
        }
    }
}
