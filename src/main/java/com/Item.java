package com;

/**
 * Declares no members; TimedItem extends it.
 */
public interface Item {
}
