/*
 * Empty abstract class with no members, so subclasses inherit only the type.
 */
package com;

public abstract class PlainBase {
}
