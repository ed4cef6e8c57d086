/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com;

@SuppressWarnings("unused")
public abstract class BaseStateHolder {
}
