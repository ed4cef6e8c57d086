package com;

/**
 * Context handed to MeasurePolicyBase.measureLayout; callers use it only as a type.
 */
public interface MeasureContext {
}
