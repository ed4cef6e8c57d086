/*
 * Declares an empty abstract class; it defines no constants or methods.
 */
package com;

public abstract class EmptyConstants {
}
