/*
 * Declares an empty abstract class with no fields or methods, usable only as a supertype.
 */
package com;

public abstract class BaseMarker2 {
}
