/*
 * Abstract class with no members, adding no behaviour to any subclass.
 */
package com;

public abstract class ObfuscatedBase {
}
