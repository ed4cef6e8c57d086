/*
 * Declares an empty abstract class that has no members at all.
 */
package com;

public abstract class AbstractHolder53 {

}
