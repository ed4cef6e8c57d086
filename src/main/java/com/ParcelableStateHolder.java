/*
 * Contract for saving state into a Parcelable and restoring it from one.
 */
package com;

import android.os.Parcelable;

public interface ParcelableStateHolder {
    public void restoreState(Parcelable state);

    public Parcelable saveState();

}
