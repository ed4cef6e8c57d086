/*
 * Holds an optional max and min value, a step and an enabled flag (default false); its getters
 * return 0 in place of a null field.
 */
package com;

public class ViewSize {

    public Integer maxValue;
    public Integer minValue;
    public int step;
    public boolean enabled = false;

    /**
     * The third argument is stored as step.
     */
    public ViewSize(int _maxValue, Integer _minValue, int _currTimeSecondsAfterLoadPageNative) {
        maxValue = _maxValue;
        minValue = _minValue;
        step = _currTimeSecondsAfterLoadPageNative;
    }

    public int getMinValue() {
        return maxValue == null ? 0 : maxValue;
    }

    public Integer getMaxValue() {
        return minValue == null ? 0 : minValue;
    }
}
