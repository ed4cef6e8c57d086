/*
 * Exposes a pair of functions that convert values to and from a vector form.
 */
package com;

import kotlin.jvm.functions.Function1;

public interface TwoWayConverter {
   Function1 getFromVectorConverter();

   Function1 getToVectorConverter();
}
