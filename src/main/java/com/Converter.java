/*
 * Declares a single operation that turns a TwoWayConverter into a VectorAnimationSpec.
 */
package com;

public interface Converter {
    VectorAnimationSpec convert(TwoWayConverter twoWayConverter);
}
