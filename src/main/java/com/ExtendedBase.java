/*
 * Abstract subclass of AbstractComponent that adds no members of its own.
 */
package com;

public abstract class ExtendedBase extends AbstractComponent {
}
