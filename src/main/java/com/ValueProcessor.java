package com;

public interface ValueProcessor extends ItemContainer.ChangeListener {
    /**
     * Maps a value for the given Curve, and also receives ItemContainer change callbacks.
     */
    Object process(Curve item, Object value);
}
