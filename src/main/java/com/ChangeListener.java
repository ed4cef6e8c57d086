package com;

/**
 * Listener registered with a KeyedRegistry; callers use no members.
 */
public interface ChangeListener {
}
