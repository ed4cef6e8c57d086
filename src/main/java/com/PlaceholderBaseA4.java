/*
 * Empty abstract class with no members; it cannot be instantiated itself.
 */
package com;

public abstract class PlaceholderBaseA4 {
}
