package com;

/**
 * Adds no methods of its own beyond KMappedMarker.
 */
public interface MarkerInterface extends KMappedMarker {
}
