package com;

/**
 * Result returned by MeasurePolicyBase.measureLayout; callers use it only as a type.
 */
public interface LayoutResult {
}
