/*
 * Declares a callback that receives two int values when a range changes.
 */
package com;

public interface RangeChangeListener {
    void onRangeChanged(int i, int i2);
}
