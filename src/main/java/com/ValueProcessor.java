package com;

import androidx.compose.ui.Modifier;

public interface ValueProcessor extends Modifier.Element {
    /**
     * Maps a value for the given Curve, and also receives Modifier change callbacks.
     */
    Object process(Curve item, Object value);
}
