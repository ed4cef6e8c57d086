/*
 * Helpers around Kotlin flows: two shared marker symbols, a MutableStateFlow factory that puts an
 * internal null surrogate in place of null, and a fusion step. That step returns a state flow as
 * is when the requested buffering adds nothing, and otherwise hands it to fuseSharedFlow.
 */
package com;

import kotlinx.coroutines.internal.Symbol;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class FlowUtils {
    public static final Symbol NONE = new Symbol("NONE");
    public static final Symbol PENDING = new Symbol("PENDING");

    public static final kotlinx.coroutines.flow.MutableStateFlow createStateFlow(Object obj) {
        // A null initial value is swapped for the NULL surrogate object, so the created flow holds
        // that object instead of null.
        if (obj == null) {
            obj = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;
        }
        return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(obj);
    }

    public static final Symbol getNone() {
        return NONE;
    }

    public static final Symbol getPending() {
        return PENDING;
    }

    public static final kotlinx.coroutines.flow.Flow conflateChannel(kotlinx.coroutines.flow.StateFlow stateFlow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        boolean z = false;
        // Capacity 0, 1 or -2 together with DROP_OLDEST returns stateFlow unchanged; e.g. i = 1
        // with DROP_OLDEST yields stateFlow itself, while i = 5, or SUSPEND, goes to
        // fuseSharedFlow.
        if ((i >= 0 && i < 2) || i == -2) {
            if (bufferOverflow == BufferOverflow.DROP_OLDEST) {
                z = true;
            }
        }
        return z ? stateFlow : kotlinx.coroutines.flow.SharedFlowKt.fuseSharedFlow(stateFlow, coroutineContext, i, bufferOverflow);
    }
}
