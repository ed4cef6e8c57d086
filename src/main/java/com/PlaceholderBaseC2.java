/*
 * Declares an abstract base class that has no members at all.
 */
package com;

public abstract class PlaceholderBaseC2 {
}
