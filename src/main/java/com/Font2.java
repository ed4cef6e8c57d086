/*
 * Interface declaring weight, style and loading-strategy getters, plus an empty Callback.
 */
package com;

import androidx.compose.ui.text.font.FontWeight;

public interface Font2 {
    public FontWeight getWeight();

    public int getStyle();

    public int getLoadingStrategy();

    public static interface Callback {
    }
}
