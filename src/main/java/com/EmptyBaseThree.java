/*
 * Empty abstract base class with no members; subclasses inherit nothing from it.
 */
package com;

public abstract class EmptyBaseThree {
}
