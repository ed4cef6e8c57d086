package com;

/**
 * Write side of a collection; ChainableCollection extends it and uses no members.
 */
public interface WritableCollection {
}
