/*
 * Declares an abstract class with no members, fields or methods.
 */
package com;

public abstract class Placeholder2 {
}
