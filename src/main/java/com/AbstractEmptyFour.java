/*
 * Declares an abstract class with no members, carrying no state or behavior.
 */
package com;

public abstract class AbstractEmptyFour {
}
