package com;

/**
 * Target measured by MeasurePolicyBase.measureLayout; callers use it only as a type.
 */
public interface MeasureTarget {
}
