/*
 * Applies a predicate or a fold operation to a single modifier element, treating it as a sequence
 * of one element.
 */
package com;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public abstract class SequenceOpsKt {
    public static boolean any(Modifier.Element changeListener, Function1 nodeTransform) {
        Intrinsics.checkNotNullParameter(nodeTransform, "predicate");
        // Unboxes the predicate's result, so the predicate must return a non-null Boolean.
        return ((Boolean) nodeTransform.invoke(changeListener)).booleanValue();
    }

    public static Object fold(Modifier.Element changeListener, Object obj, Function2 flowTransform) {
        Intrinsics.checkNotNullParameter(flowTransform, "operation");
        // The operation runs once, with the initial value and the element, so fold(e, 0, op)
        // returns op(0, e).
        return flowTransform.invoke(obj, changeListener);
    }
}
