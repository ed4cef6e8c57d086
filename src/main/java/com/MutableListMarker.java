package com;

/**
 * Marker for mutable lists.
 */
public interface MutableListMarker extends ListMarker {
}
