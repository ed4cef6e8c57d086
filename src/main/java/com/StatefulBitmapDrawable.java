/*
 * A bitmap drawable that keeps whatever state array it is given and reports itself stateful only
 * while that array is non-empty. Static helpers set a one-entry state and find the first state
 * entry that equals one of three known values.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class StatefulBitmapDrawable extends BitmapDrawable {
    public static final int[] KNOWN_STATES = {-2, -3, -4};
    public int[] state;

    public StatefulBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
        // Starts empty, so isStateful is false until setState receives a non-empty array.
        this.state = new int[0];
    }

    public static int findKnownState(Drawable drawable) {
        // Entries are checked in the drawable's own state order, so with state {-3, -2} the result
        // is -3.
        for (int i : drawable.getState()) {
            for (int i2 : KNOWN_STATES) {
                if (i == i2) {
                    return i;
                }
            }
        }
        // -1 means nothing matched, which includes an empty state array.
        return -1;
    }

    public static void setSingleState(Drawable drawable, int state) {
        drawable.setState(new int[]{state});
    }

    @Override // android.graphics.drawable.Drawable
    public int[] getState() {
        return this.state;
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isStateful() {
        return this.state.length > 0;
    }

    @Override // android.graphics.drawable.Drawable
    public boolean setState(int[] stateSet) {
        // Keeps the caller's array itself rather than a copy, and always reports that the state
        // changed.
        this.state = stateSet;
        return true;
    }
}
