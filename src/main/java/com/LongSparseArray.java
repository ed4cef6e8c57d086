/*
 * Maps long keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search over the first size slots. Removal only marks a slot with the shared DELETED object and
 * sets garbage. gc later packs the live entries to the front, and size, keyAt, valueAt and
 * indexOfKey run it first so their indices count live entries only. put appends directly when the
 * key is larger than the last stored key. Otherwise put2 replaces the value, reuses a deleted slot
 * or shifts entries to insert, and both grow the arrays by copying into larger ones.
 */
package com;

public class LongSparseArray implements Cloneable {

    /**
     * Identity marker for removed slots; get treats a slot holding it as absent.
     */
    public static final Object DELETED = new Object();
    public boolean garbage = false;

    public long[] keys;
    public Object[] values;
    /**
     * Count of used slots, live or marked deleted, at the front of both arrays; slots past it are
     * ignored by every search.
     */
    public int size;


    public LongSparseArray()
    {
        this(10);
    }

    /**
     * Creates a new SparseArray containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings.  If you supply an initial capacity of 0, the
     * sparse array will be initialized with a light-weight representation
     * not requiring any additional array allocations.
     */
    public LongSparseArray(int initialCapacity)
    {

        // Capacity 0 shares the empty arrays, so the first put takes the growth path and allocates
        // there.
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_LONGS;
            values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            int n = ArrayUtils.idealLongArraySize(initialCapacity);
            keys = new long[n];
            values = new Object[n];
        }
    }


    public int indexOfKey(long key)
    {
        if (garbage) {
            gc();
        }

        return ArrayUtils.binarySearchLong(keys, size, key);
    }

    public long keyAt(int index)
    {
        if (garbage) {
            gc();
        }

        return keys[index];
    }

    public boolean containsKey(long key)
    {
        return indexOfKey(key) >= 0;
    }

    public int size()
    {
        if (garbage) {
            gc();
        }

        return size;
    }

    public Object get(long key)
    {
        return get(key, null);
    }

    /**
     * Skips gc: a deleted slot still holds its key in sorted order, so the search still works and
     * the DELETED check reports the key as missing.
     */
    public Object get(long key, Object valueIfKeyNotFound)
    {
        final int max = size;
        int i = ArrayUtils.binarySearchLong(keys, max, key);
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        }
        else {
            return values[i];
        }
    }

    public final void gc()
    {
        int n = size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        // Example: keys 1,3,5 with the middle value DELETED; 5 and its value move to slot 1, slot
        // 2's value is nulled and size becomes 2.
        for (int ii = 0; ii < n; ii++) {
            Object val = values[ii];

            if (val != DELETED) {
                if (ii != o) {
                    keys[o] = keys[ii];
                    values[o] = val;
                    values[ii] = null; // Allow gc
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    public LongSparseArray clone()
    {
        LongSparseArray clone = null;
        try {
            clone = (LongSparseArray) super.clone();
            // The arrays are copied so the clone can change independently, but both maps share the
            // stored value objects.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }


    public void put(long key, Object value)
    {
        int index = size;
        // Optimize for current index
        if (index != 0 && key <= keys[index - 1]) {
            put2(key, value);
            return;
        }

        // Compacting only when full can free room without growing; index is reread because gc may
        // lower size.
        if (garbage && size >= keys.length) {
            gc();

            index = size;
        }

        if (size >= keys.length) {
            final int n = ArrayUtils.idealLongArraySize(index + 1);

            long[] nkeys = new long[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[index] = key;
        values[index] = value;
        size = index + 1;
    }

    public void put2(long key, Object value)
    {
        int i = ArrayUtils.binarySearchLong(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        }
        else {
            i = ~i;

            // An insertion point on a deleted slot is reused in place, and order holds because the
            // new key lies between that slot's neighbours.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearchLong(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayUtils.idealLongArraySize(size + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Example: keys 2,8 and key 5 give insertion point 1; 8 shifts to slot 2, 5 goes into
            // slot 1, and size becomes 3.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }


    /**
     * Absent keys are ignored; a deleted slot keeps its key until gc, so size stays the same until
     * then.
     */
    public void delete(long key)
    {
        int i = ArrayUtils.binarySearchLong(keys, size, key);

        if (i >= 0) {
            if (values[i] != DELETED) {
                values[i] = DELETED;
                garbage = true;
            }
        }
    }

    /**
     * Addresses raw slots and runs no gc first, unlike keyAt and valueAt.
     */
    public void removeAt(int index)
    {
        if (values[index] != DELETED) {
            values[index] = DELETED;
            garbage = true;
        }
    }

    public Object valueAt(int index)
    {
        if (garbage) {
            gc();
        }

        return values[index];
    }

    public void clear()
    {
        // Only values are nulled so the stored objects can be released; the keys remain but lie
        // past size and are ignored.
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        garbage = false;
    }

    public boolean isEmpty()
    {
        return size() == 0;
    }

    @Override
    public String toString()
    {
        // size() runs gc first, so the loop below covers live entries only and keyAt and valueAt
        // do not shift indices partway through.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');

        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');

            Object value = valueAt(i);

            // A map stored inside itself prints as a label, which avoids endless recursion through
            // toString.
            if (value != this) {
                buffer.append(value);
            }
            else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');

        return buffer.toString();
    }
}
