/*
 * Defines a three-component vector transform over the XYZ color model in which every component is
 * limited to the range -2 to 2. Both clamping overrides clamp the array in place and return that
 * same array.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public final class ClampedVectorTransform extends VectorTransform {
    public ClampedVectorTransform(String str, int i) {
        super(str, ColorModels.Companion.getXyz(), i, null);
        Intrinsics.checkNotNullParameter(str, "name");
    }

    @Override
    public float[] clampVector(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "v");
        // Only the first three entries are touched; an array shorter than three throws an index
        // exception.
        fArr[0] = clampComponent(fArr[0]);
        fArr[1] = clampComponent(fArr[1]);
        fArr[2] = clampComponent(fArr[2]);
        return fArr;
    }

    @Override
    public float maxValue(int i) {
        // The same bound applies to every component index.
        return 2.0f;
    }

    @Override
    public float minValue(int i) {
        return -2.0f;
    }

    @Override
    public float[] clampAxes(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "v");
        fArr[0] = clampComponent(fArr[0]);
        fArr[1] = clampComponent(fArr[1]);
        fArr[2] = clampComponent(fArr[2]);
        return fArr;
    }

    /**
     * For example, 2.5 becomes 2.0, -3 becomes -2.0, and 0.7 is unchanged.
     */
    public final float clampComponent(float f) {
        return RangeUtils.clamp(f, -2.0f, 2.0f);
    }
}
