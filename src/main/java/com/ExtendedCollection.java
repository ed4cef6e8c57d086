/*
 * Declares a Collection type that also carries the Kotlin mapped-type marker.
 */
package com;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;

public interface ExtendedCollection<E> extends Collection<E>, KMappedMarker {
}
