package com;

/**
 * Single-method contract for objects whose visuals can be redrawn.
 */
public interface Invalidatable {
    /**
     * Invalidate this object's visuals.
     */
    void invalidate();
}
