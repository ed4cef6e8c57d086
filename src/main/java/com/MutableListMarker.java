/*
 * Declares an empty marker interface extending the Kotlin mutable-collection marker.
 */
package com;

public interface MutableListMarker extends kotlin.jvm.internal.markers.KMutableCollection {
}
