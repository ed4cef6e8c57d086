/*
 * Singleton DensityHolder that returns constant values: an unspecified packed size, left-to-right
 * layout, and a density built once from 1.0f and 1.0f. Every call returns the same shared objects.
 */
package com;

import androidx.compose.ui.unit.LayoutDirection;

public final class DensityDefaults implements DensityHolder {
    public static final DensityDefaults INSTANCE = new DensityDefaults();
    public static final long packedSize = SizeValue.Companion.getUnspecified();
    public static final LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public static final bn density = DensityFactory.Density(1.0f, 1.0f);

    @Override
    public bn getDensity() {
        return density;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    @Override
    public long getPackedSize() {
        return packedSize;
    }
}
