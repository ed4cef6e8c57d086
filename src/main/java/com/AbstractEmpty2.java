/*
 * Declares an abstract class with no fields or methods, so it holds no state.
 */
package com;

public abstract class AbstractEmpty2 {
}
