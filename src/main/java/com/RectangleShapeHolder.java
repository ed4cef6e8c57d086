/*
 * Provides one shared Shape whose outline is a rectangle built from the packed size through
 * OffsetUtils.toShape; layout direction and density are null-checked but do not affect the result.
 */
package com;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class RectangleShapeHolder {
    public static final Shape RectangleShape = new Shape(){

        @Override
        public Outline2.Rectangle createOutline(long size, LayoutDirection layoutDirection, Density density) {
            Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
            Intrinsics.checkNotNullParameter(density, "density");
            return new Outline2.Rectangle(OffsetUtils.toShape(size));
        }

        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    /**
     * Returns the same instance on every call.
     */
    public static final Shape getRectangleShape() {
        return RectangleShape;
    }
}
