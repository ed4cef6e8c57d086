package com;

/**
 * Empty abstract base type with no members.
 */
public abstract class LayoutBase {
}
