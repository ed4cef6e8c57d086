/*
 * Single-method function contract mapping one Object to another.
 */
package com;

public interface ValueMapper {
    Object apply(Object value);
}
