package com;

/**
 * Receives a point together with its kmX and kmY values.
 */
public interface PointCallback {
    void onPointChanged(Geometry.Point point, float kmX, float kmY);
}
