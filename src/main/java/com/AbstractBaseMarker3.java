/*
 * Declares an abstract marker class with no members of its own.
 */
package com;

public abstract class AbstractBaseMarker3 {
}
