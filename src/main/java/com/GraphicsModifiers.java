/*
 * Adds transparency to a Compose modifier chain only when it is needed.
 */
package com;

import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

public abstract class GraphicsModifiers {
    public static final Modifier applyAlpha(Modifier itemContainer, float alpha) {
        Intrinsics.checkNotNullParameter(itemContainer, "<this>");
        // An alpha of exactly 1.0f returns the receiver unchanged, so opaque items get no extra
        // modifier. Any other value, even 0.999f, goes to GraphicsLayerModifierKt.ʽ with alpha as
        // its third argument.
        return alpha != 1.0f ? GraphicsLayerModifierKt.ʽ(
                itemContainer,
                0.0f,
                0.0f,
                alpha,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0L,
                null,
                true,
                null,
                0L,
                0L,
                0,
                126971,
                null
        ) : itemContainer;
    }
}
