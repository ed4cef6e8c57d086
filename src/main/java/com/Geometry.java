package com;

/**
 * Holds the Point type passed to PointCallback.onPointChanged.
 */
public final class Geometry {
    /**
     * A point; callers use it only as a type.
     */
    public interface Point {
    }
}
