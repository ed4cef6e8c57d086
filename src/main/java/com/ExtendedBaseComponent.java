/*
 * Abstract subclass of BaseComponent that declares no members of its own.
 */
package com;

public abstract class ExtendedBaseComponent extends BaseComponent {
}
