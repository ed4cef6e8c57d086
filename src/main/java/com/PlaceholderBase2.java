package com;

/**
 * Abstract type with no members, so subclasses inherit nothing from it.
 */
public abstract class PlaceholderBase2 {
}
