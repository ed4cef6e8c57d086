/*
 * Holds a float decay spec and turns it into a vector decay spec on request. convert null-checks
 * the type converter but builds its result from the stored spec alone. Each call returns a new
 * VectorFloatDecaySpec over that same spec.
 */
package com;

import androidx.compose.animation.core.FloatDecayAnimationSpec;
import kotlin.jvm.internal.Intrinsics;

public final class FloatDecayAnimationFactory implements Converter {
    public final FloatDecayAnimationSpec floatDecaySpec;

    public FloatDecayAnimationFactory(FloatDecayAnimationSpec floatDecaySpec) {
        Intrinsics.checkNotNullParameter(floatDecaySpec, "floatDecaySpec");
        this.floatDecaySpec = floatDecaySpec;
    }

    @Override
    public VectorAnimationSpec convert(TwoWayConverter typeConverter) {
        Intrinsics.checkNotNullParameter(typeConverter, "typeConverter");
        return new VectorFloatDecaySpec(this.floatDecaySpec);
    }

}
