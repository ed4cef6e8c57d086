package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class SequenceOpsKt {
    /**
     * The predicate is applied once, to this single listener, and its Boolean result is returned.
     */
    public static boolean any(ItemContainer.ChangeListener changeListener, NodeTransform nodeTransform) {
        Intrinsics.checkNotNullParameter(nodeTransform, "predicate");
        return ((Boolean) nodeTransform.invoke(changeListener)).booleanValue();
    }

    /**
     * The operation runs once, with the initial value first and the listener second.
     */
    public static Object fold(ItemContainer.ChangeListener changeListener, Object obj, FlowTransform flowTransform) {
        Intrinsics.checkNotNullParameter(flowTransform, "operation");
        return flowTransform.invoke(obj, changeListener);
    }
}
