/*
 * Builds Compose rounded-corner shapes where all four corners share one size or each float sets
 * its own corner. DEFAULT is the shared instance that getDefault returns.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class CornerShapes {
    /**
     * The int overload makes a percent size, so 50 rounds each corner by half the shorter side and
     * gives a pill or circle.
     */
    public static final androidx.compose.foundation.shape.RoundedCornerShape DEFAULT = cornersFromInt(50);

    public static final androidx.compose.foundation.shape.RoundedCornerShape cornersFromInt(int i) {
        return cornersFromCorner(androidx.compose.foundation.shape.CornerSizeKt.CornerSize(i));
    }

    public static final androidx.compose.foundation.shape.RoundedCornerShape cornersFromCorner(androidx.compose.foundation.shape.CornerSize corner) {
        Intrinsics.checkNotNullParameter(corner, "corner");
        return new androidx.compose.foundation.shape.RoundedCornerShape(corner, corner, corner, corner);
    }

    public static final androidx.compose.foundation.shape.RoundedCornerShape cornersFromFloat(float f) {
        return cornersFromCorner(androidx.compose.foundation.shape.CornerSizeKt.CornerSize(f));
    }

    /**
     * Arguments go to the corners in the constructor's order: top start, top end, bottom end,
     * bottom start, each as a pixel size.
     */
    public static final androidx.compose.foundation.shape.RoundedCornerShape cornersFromFloats(float f, float f1, float f2, float f3) {
        return new androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.foundation.shape.CornerSizeKt.CornerSize(f), androidx.compose.foundation.shape.CornerSizeKt.CornerSize(f1), androidx.compose.foundation.shape.CornerSizeKt.CornerSize(f2), androidx.compose.foundation.shape.CornerSizeKt.CornerSize(f3));
    }

    public static final androidx.compose.foundation.shape.RoundedCornerShape getDefault() {
        return DEFAULT;
    }
}
