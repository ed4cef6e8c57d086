/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package com;

public abstract class AbstractStubTen {
}
