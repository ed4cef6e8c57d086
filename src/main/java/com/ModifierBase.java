/*
 * Abstract class with no members, usable only as a base type.
 */
package com;

public abstract class ModifierBase {
}
