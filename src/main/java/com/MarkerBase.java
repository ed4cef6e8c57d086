/*
 * Empty abstract class that defines no fields, methods or constructors.
 */
package com;

public abstract class MarkerBase {
}
