package com;

/**
 * Marker type that MarkerInterface42 extends; declares no members.
 */
public interface BaseMarkerInterface {
}
