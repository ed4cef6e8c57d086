/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package com;

public abstract class EmptyBase2 {
}
