/*
 * Joins two Compose modifiers. If other is the empty Modifier companion, first comes back
 * unchanged; otherwise both go into a new CombinedModifier.
 */
package com;

import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.CombinedModifier;

public abstract class ModifierCombiner {

    public static Modifier then(Modifier first, Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return other == Modifier.Companion ? first : new CombinedModifier(first, other);
    }

}
