/*
 * Subtype of ValueSupplier that declares no members of its own.
 */
package com;

public interface ExtendedMarker extends ValueSupplier {
}
