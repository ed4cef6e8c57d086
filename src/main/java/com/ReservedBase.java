package com;

/**
 * Empty abstract base with no members for subclasses to inherit.
 */
public abstract class ReservedBase {
}
