package com;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Map;

/**
 * A raw Map, so keys and values are untyped; KMappedMarker marks it as a Kotlin mapped collection
 * type.
 */
public interface MutableStringMap extends Map, KMappedMarker {
    Object fetch(Object obj);
}
