package com;

/**
 * Listener type that AnimationTiming extends; declares no members.
 */
public interface Listener {
}
