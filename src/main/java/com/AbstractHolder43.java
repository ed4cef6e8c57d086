/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com;

public abstract class AbstractHolder43 {

}
