/*
 * Declares an abstract class that has no fields, constructors or methods.
 */
package com;

public abstract class AbstractEmptyThree {
}
