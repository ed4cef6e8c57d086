/*
 * Declares an abstract class with an empty body and no state.
 */
package com;

public abstract class AbstractEmptyTwo {
}
