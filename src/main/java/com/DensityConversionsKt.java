/*
 * Converts between dp, sp and pixels using a Density's scale and font scale. It rounds to whole
 * pixels where asked, and maps packed size values while keeping the unspecified marker
 * unspecified.
 */
package com;

import androidx.compose.ui.unit.Density;

public abstract class DensityConversionsKt {
    public static final int roundToPx(Density density, long sp) {
        return MathKt.roundToInt(density.toPx(sp));
    }

    public static final int roundToPx(Density density, float dp) {
        float px = density.toPx(dp);
        // An infinite px value goes straight to Integer.MAX_VALUE without rounding; otherwise
        // density 2 and dp 10.4 give 20.8, which rounds to 21.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : MathKt.roundToInt(px);
    }

    public static final float toDp(Density density, float px) {
        return Dp.constructorImpl(px / density.getDensity());
    }

    public static final float toDp(Density density, int px) {
        return Dp.constructorImpl(px / density.getDensity());
    }

    public static final long toDpSize(Density density, long size) {
        // The unspecified size passes through as DpSize unspecified instead of being unpacked and
        // divided by density.
        return size != SizePacker.Companion.getUnspecified() ? FloatPairPacking.packSize(density.toDp(SizePacker.getWidth(size)), density.toDp(SizePacker.getHeight(size))) : DpSize.Companion.getUnspecified();
    }

    public static final float toPx(Density density, float dp) {
        return dp * density.getDensity();
    }

    public static final float toPx(Density density, long sp) {
        // Only sp-typed text units are accepted; any other unit type fails here before any
        // arithmetic.
        if (!TextUnitType.equalsImpl0(TextUnit.getType(sp), TextUnitType.Companion.getSp())) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        // Sp scales by both font scale and density: 10sp at font scale 1.5 and density 2 gives 30
        // px.
        return TextUnit.getValue(sp) * density.getFontScale() * density.getDensity();
    }

    public static final long toSize(Density density, long size) {
        // Mirrors toDpSize in the other direction, multiplying each side by density and keeping
        // the unspecified marker.
        return size != DpSize.Companion.getUnspecified() ? SizeFactory.create(density.toPx(DpSize.getWidth(size)), density.toPx(DpSize.getHeight(size))) : SizePacker.Companion.getUnspecified();
    }
}
