/*
 * Empty abstract type with no fields or methods, serving only as a base.
 */
package com;

public abstract class BaseHolder {
}
