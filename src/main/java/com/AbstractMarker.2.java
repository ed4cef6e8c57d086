package com;

/**
 * Declares no members and cannot be instantiated directly.
 */
public abstract class AbstractMarker {
}
