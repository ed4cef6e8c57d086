package com;

/**
 * Change listener that is also handed the new coordinates.
 */
public interface CoordinatesListener extends ItemContainer.ChangeListener {
    void onCoordinatesChanged(PackedValue packedValue);
}
