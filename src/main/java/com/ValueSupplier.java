/*
 * Supplies one value of unspecified type on each get call.
 */
package com;

public interface ValueSupplier {
    Object get();
}
