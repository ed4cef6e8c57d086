/*
 * Animates the packed long color j through the AnimateAsStateKt helper, converting values with a
 * vector converter that is cached per color space. The converter is remembered inside a
 * replaceable group and rebuilt only when j's color space changes, so recompositions that keep the
 * same space reuse it.
 */
package com;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.ColorVectorConverterKt;
import androidx.compose.animation.core.AnimateAsStateKt;

public abstract class AnimateColorUtils {
    public static final SpringConfig defaultSpring = AnimationSpecs.spring$default(0.0f, 0.0f, null, 7, null);

    public static final AnimatedState animateColor(long j, Disposable disposable, Function1 nodeTransform, Composer composer, int i, int i2) {
        composer.startReplaceableGroup(-1942442407);
        // Bit 2 of i2 marks the spec as omitted and selects defaultSpring; e.g. i2 = 6 picks
        // defaultSpring and also clears nodeTransform through bit 4.
        Disposable disposable2 = (i2 & 2) != 0 ? defaultSpring : disposable;
        if ((i2 & 4) != 0) {
            nodeTransform = null;
        }
        composer.startReplaceableGroup(1157296644);
        // changed is true when the color space differs from the one recorded at this slot in the
        // last composition, which forces a new converter.
        boolean changed = composer.changed(ColorValue.getColorSpace(j));
        Object value = composer.rememberedValue();
        if (changed || value == Composer.Companion.getEmpty()) {
            value = ColorVectorConverterKt.ʾ(ColorValue.SRGB).invoke(ColorValue.getColorSpace(j));
            composer.updateRememberedValue(value);
        }
        composer.endReplaceableGroup();
        AnimatedState value3 = AnimateAsStateKt.ʾ(ColorValue.box(j), (TwoWayConverter) value, disposable2, null, nodeTransform, composer, (i & 14) | 576 | ((i << 6) & 57344), 8);
        // Closes the group opened at the start of the method, so each start call has its matching
        // end.
        composer.endReplaceableGroup();
        return value3;
    }
}
