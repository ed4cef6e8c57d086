/*
 * Declares an empty abstract class with no members.
 */
package com;

public abstract class AbstractPlaceholder3 {
}
