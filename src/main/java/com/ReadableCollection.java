package com;

/**
 * Read side of a collection; ChainableCollection extends it and uses no members.
 */
public interface ReadableCollection {
}
