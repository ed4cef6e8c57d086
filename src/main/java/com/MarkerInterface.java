/*
 * Empty interface extending Kotlin's KMappedMarker, adding no members of its own.
 */
package com;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MarkerInterface extends KMappedMarker {
}
