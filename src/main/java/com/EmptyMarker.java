/*
 * Declares a concrete class with no members beyond its default constructor.
 */
package com;

public class EmptyMarker {
}
