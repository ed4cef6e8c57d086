/*
 * Provides helpers shared by state-list code: a sentinel object, an exception for modifying
 * through an iterator, and an index bounds check.
 */
package com;

public abstract class StateListUtils {
    /**
     * A single shared instance, so callers can compare against it by identity.
     */
    public static final Object marker = new Object();

    public static final Object getMarker() {
        return marker;
    }

    /**
     * The Void return type only lets callers use the call as a throw expression; the method never
     * returns normally.
     */
    public static final Void throwVoidState() {
        return throwModifyThroughIterator();
    }

    public static final void checkRangeUnchecked(int i, int i2) {
        checkRange(i, i2);
    }

    public static final Void throwModifyThroughIterator() {
        throw new IllegalStateException("Cannot modify a state list through an iterator".toString());
    }

    /**
     * Accepts 0 <= i < i2. For example, i=3 with i2=3 throws "index (3) is out of bound of [0,
     * 3)", and an i2 of 0 rejects every index.
     */
    public static final void checkRange(int i, int i2) {
        boolean z = false;
        if (i >= 0 && i < i2) {
            z = true;
        }
        if (z) {
            return;
        }
        throw new IndexOutOfBoundsException("index (" + i + ") is out of bound of [0, " + i2 + ')');
    }
}
