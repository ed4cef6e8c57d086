/*
 * Empty interface that only extends BaseMarkerInterface and adds no methods.
 */
package com;

public interface MarkerInterface42 extends BaseMarkerInterface {
}
