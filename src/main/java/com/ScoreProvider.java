/*
 * Supplies a float score computed from a Compose Density, plus a text label.
 */
package com;

import androidx.compose.ui.unit.Density;

public interface ScoreProvider {
    float computeScore(Density density);

    String getLabel();
}
