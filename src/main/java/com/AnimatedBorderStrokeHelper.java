/*
 * Builds a text field's border stroke as composable state. It reads whether the interaction source
 * is focused and asks the color scheme for the border color. It then picks the focused or
 * unfocused thickness, animating it only when the field is enabled, and wraps thickness and color
 * into a remembered border stroke. The public entry point passes its arguments straight to the
 * internal one. Every start of a replaceable group is matched by an end, including one pair per
 * branch, so the two branches get distinct group keys.
 */
package com;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.runtime.ComposerKt;

public abstract class AnimatedBorderStrokeHelper {
    public static final ComposeState animateBorderStrokeAsState(boolean enabled, boolean isError,
            ComposeInteractionSource interactionSource, TextFieldColorScheme colors, float focusedBorderThickness,
            float unfocusedBorderThickness, ComposerHandle composer, int changed) {
        return animateBorderStrokeAsStateInternal(enabled, isError, interactionSource, colors, focusedBorderThickness,
                unfocusedBorderThickness, composer, changed);
    }

    public static final ComposeState animateBorderStrokeAsStateInternal(boolean enabled, boolean isError,
            ComposeInteractionSource interactionSource, TextFieldColorScheme colors, float focusedBorderThickness,
            float unfocusedBorderThickness, ComposerHandle composer, int changed) {
        composer.startReplaceableGroup(1097899920);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1097899920, changed, -1,
                    "androidx.compose.material.animateBorderStrokeAsState (TextFieldDefaults.kt:834)");
        }
        // Shifting by 6 moves the third parameter's bits (interactionSource) into the low slot
        // that the callee reads for its first argument.
        ComposeState focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composer, changed >> 6 & 0xe);
        // The masks keep the change bits of the first four parameters in place, because
        // borderColor takes the same four arguments in the same order.
        ComposeState targetColor = colors.borderColor(enabled, isError, interactionSource, composer,
                changed & 0xe | changed & 0x70 | changed & 0x380 | changed & 0x1c00);
        // For example, with focused thickness 2 and unfocused 1, a focused field targets 2.
        float targetThickness = isFocused(focused) ? focusedBorderThickness : unfocusedBorderThickness;
        ComposeState animatedThickness;
        // A disabled field skips animation and holds the unfocused thickness, even when focused.
        if (enabled) {
            composer.startReplaceableGroup(1685712037);
            // animates the thickness (in dp) towards the target with a 150 ms tween
            animatedThickness = AnimateAsStateKt.ʽ(targetThickness, AnimationSpecs.tween(150, 0, null, 6, null), null,
                    composer, 48, 4);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(1685712135);
            // Shifting by 15 brings the sixth parameter's bits (unfocusedBorderThickness) into the
            // callee's first-argument slot.
            animatedThickness = StateUpdates.rememberUpdatedState(DpValue.box(unfocusedBorderThickness), composer,
                    changed >> 15 & 0xe);
            composer.endReplaceableGroup();
        }
        // Both inner states are read here, so a new thickness or color produces a new stroke value
        // on recomposition.
        ComposeState borderStroke = StateUpdates.rememberUpdatedState(
                new BorderStrokeValue(((DpValue) animatedThickness.getValue()).unbox(),
                        new SolidColorBrush(((ColorValue) targetColor.getValue()).unbox(), null), null),
                composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return borderStroke;
    }

    /**
     * The Boolean cast unboxes the state value, so a null value would throw a
     * NullPointerException.
     */
    public static final boolean isFocused(ComposeState focused) {
        return (Boolean) focused.getValue();
    }
}
