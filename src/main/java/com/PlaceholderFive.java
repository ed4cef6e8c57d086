/*
 * Empty abstract class with no members or behavior.
 */
package com;

public abstract class PlaceholderFive {
}
