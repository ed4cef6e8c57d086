/*
 * Declares an abstract class that holds no members at all.
 */
package com;

public abstract class EmptyCompat {
}
