/*
 * Computes a popup position, as a packed long, from density, anchor bounds, direction and content
 * size.
 */
package com;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface PopupPositionProvider {
    long computePopupPosition(Density density, long anchorBounds, LayoutDirection layoutDirection, long popupContentSize);
}
