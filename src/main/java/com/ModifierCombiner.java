package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.CombinedModifier;

public abstract class ModifierCombiner {

    public static ComposeModifier then(ComposeModifier first, ComposeModifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Chaining EMPTY returns first as is instead of wrapping it in a combined modifier.
        return other == ComposeModifier.EMPTY ? first : new CombinedModifier(first, other);
    }

}
