/*
 * Picks spring animation specs by the kind of PressListener and remembers an Animatable across
 * calls through contentState. defaultSpec is built with 15 as its first argument. Tap and
 * unrecognised listeners get defaultSpec. specForType gives long-press and drag a fresh spec with
 * 45, and specForState gives drag one with 150. rememberAnimatable fills in defaulted arguments
 * from a bitmask, then reuses or creates an AnimatableImpl.
 */
package com;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.runtime.State;

public abstract class SpringSpecs {
    public static final SpringSpec defaultSpec;

    static {
        defaultSpec = new SpringSpec(15, 0, SpringSpecKt.getVisibilityThreshold(), 2, null);
    }

    public static final DoubleAnimationSpec specFor(PressListener forType) {
        return specForType(forType);
    }

    public static final DoubleAnimationSpec specForOther(PressListener pressListener) {
        return specForState(pressListener);
    }

    /**
     * Each call for a long-press or drag listener allocates a new SpringSpec instead of sharing
     * one.
     */
    public static final DoubleAnimationSpec specForType(PressListener pressListener) {
        if (pressListener instanceof TapPressListener) {
            return defaultSpec;
        }
        if (pressListener instanceof LongPressListener) {
            return new SpringSpec(45, 0, SpringSpecKt.getVisibilityThreshold(), 2, null);
        }
        if (pressListener instanceof DragPressListener) {
            return new SpringSpec(45, 0, SpringSpecKt.getVisibilityThreshold(), 2, null);
        }
        return defaultSpec;
    }

    public static final DoubleAnimationSpec specForState(PressListener pressListener) {
        if (pressListener instanceof TapPressListener) {
            return defaultSpec;
        }
        if (pressListener instanceof LongPressListener) {
            return defaultSpec;
        }
        if (pressListener instanceof DragPressListener) {
            return new SpringSpec(150, 0, SpringSpecKt.getVisibilityThreshold(), 2, null);
        }
        return defaultSpec;
    }

    public static final Animatable rememberAnimatable(boolean z, float f, long j, ContentState contentState, int i, int i2) {
        contentState.setMode(1635163520);
        // Bits of i2 mark omitted arguments: 1 defaults z to true, 2 defaults f to an unspecified
        // Dp and 4 defaults the colour to unspecified; for example, i2 = 5 defaults z and the
        // colour but keeps f.
        if ((i2 & 1) != 0) {
            z = true;
        }
        if ((i2 & 2) != 0) {
            f = Dp.Companion.getUnspecified();
        }
        State rememberUpdatedState = SnapshotStateKt.rememberUpdatedState(ColorValue.box((i2 & 4) != 0 ? ColorValue.Companion.getUnspecified() : j), contentState, (i >> 6) & 14);
        Object valueOf = Boolean.valueOf(z);
        Dp dpValue = Dp.fromFloat(f);
        contentState.setMode(-3686552);
        // The two key checks are separate statements, so the second one still runs when the first
        // reports a change.
        boolean removeItem = contentState.removeItem(valueOf);
        boolean removeItem2 = contentState.removeItem(dpValue);
        Object value = contentState.getValue();
        // Reuse the remembered instance unless an input changed or nothing was stored yet.
        if (!removeItem && !removeItem2 && value != ContentState.EMPTY.getEmpty()) {
            contentState.invalidate();
            AnimatableImpl animatableImpl = (AnimatableImpl) value;
            contentState.invalidate();
            return animatableImpl;
        }
        // A new instance is built when z or f changed or nothing was stored, and it is stored with
        // setTag before being returned.
        AnimatableImpl animatableImpl2 = new AnimatableImpl(z, f, rememberUpdatedState, null);
        contentState.setTag(animatableImpl2);
        contentState.invalidate();
        AnimatableImpl animatableImpl3 = (AnimatableImpl) animatableImpl2;
        contentState.invalidate();
        return animatableImpl3;
    }
}
