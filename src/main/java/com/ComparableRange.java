/*
 * Range contract over Comparable bounds with an inclusive end and emptiness check.
 */
package com;

public interface ComparableRange {
    Comparable getStart();

    Comparable getEndInclusive();

    boolean isEmpty();
}
