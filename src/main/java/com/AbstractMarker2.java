/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com;

public interface AbstractMarker2 {
}
