package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class CornerShapes {
    /**
     * Built once at class load. getDefault always returns this same instance.
     */
    public static final CornerShape DEFAULT = cornersFromInt(50);

    public static final CornerShape cornersFromInt(int i) {
        return cornersFromCorner(CornerSizes.fromInt(i));
    }

    public static final CornerShape cornersFromCorner(Evaluator corner) {
        Intrinsics.checkNotNullParameter(corner, "corner");
        // The same corner instance is shared by all four corners.
        return new CornerShape(corner, corner, corner, corner);
    }

    public static final CornerShape cornersFromFloat(float f) {
        return cornersFromCorner(CornerSizes.fromFloat(f));
    }

    public static final CornerShape cornersFromFloats(float f, float f1, float f2, float f3) {
        // Each argument fills the constructor slot in the same position.
        return new CornerShape(CornerSizes.fromFloat(f), CornerSizes.fromFloat(f1), CornerSizes.fromFloat(f2), CornerSizes.fromFloat(f3));
    }

    public static final CornerShape getDefault() {
        return DEFAULT;
    }
}
