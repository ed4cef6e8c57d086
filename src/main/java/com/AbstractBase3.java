/*
 * Declares an empty abstract class that holds no state or behavior.
 */
package com;

public abstract class AbstractBase3 {
}
