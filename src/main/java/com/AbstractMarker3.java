/*
 * An empty abstract class that declares no fields, methods or constructors.
 */
package com;

public abstract class AbstractMarker3 {
}
