/*
 * Declares an empty abstract class with no members or behavior.
 */
package com;

public abstract class PlaceholderBase3 {

}
