/*
 * Declares an abstract class whose body is empty, holding no state.
 */
package com;

public abstract class AbstractMarkerTwo2 {
}
