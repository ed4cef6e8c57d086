/*
 * Declares a Compose modifier element whose callback receives layout coordinates.
 */
package com;

import androidx.compose.ui.Modifier;

public interface CoordinatesListener extends Modifier.Element {
    void onCoordinatesChanged(androidx.compose.ui.layout.LayoutCoordinates packedValue);
}
