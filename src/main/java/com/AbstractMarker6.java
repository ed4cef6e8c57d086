/*
 * Declares an abstract class with no members, so it adds no behavior.
 */
package com;

public abstract class AbstractMarker6 {
}
