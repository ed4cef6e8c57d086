/*
 * Abstract class with no members; it serves only as a base type.
 */
package com;

public abstract class EmptyAbstract2 {}
