/*
 * Declares an empty abstract class that defines no fields or methods.
 */
package com;

public abstract class AbstractSpec {
}
