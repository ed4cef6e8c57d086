/*
 * Declares an abstract class with no members, so it holds no state.
 */
package com;

public abstract class EmptyHolder3 {}
