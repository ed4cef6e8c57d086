/*
 * Declares a final class with no fields or methods, so it cannot be subclassed.
 */
package com;

public final class EmptyHolder4 {
}
