/*
 * An empty interface with no methods or constants.
 */
package com;

public interface MarkerInterface2 {
}
