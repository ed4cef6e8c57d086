package com;

import androidx.compose.ui.Modifier;

public interface ValueProcessor extends Modifier.Element {
    /**
     * Maps a value for the given Curve, and also receives Modifier change callbacks.
     */
    Object process(androidx.compose.ui.unit.Density item, Object value);
}
