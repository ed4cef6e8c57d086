/*
 * Runs a flow collection block under a given coroutine context. The thread context is installed
 * first. The two-argument block is then called with a continuation that carries the context, and
 * the previous thread state is restored even if the block throws. Shared and state flows pass
 * through unwrapped, and any other flow gets an UndispatchedContextCollector.
 */
package com;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.UndispatchedContextCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class ThreadContextFlowKt {
    public static final Object collectWithContext(CoroutineContext coroutineContext, Object value, Object countOrElement, CollectBlock collectBlock, Continuation continuation) {
        Object objInvoke;
        Object previousState = ThreadContextKt.updateThreadContext(coroutineContext, countOrElement);
        try {
            ContinuationWrapper continuationWrapper = new ContinuationWrapper(continuation, coroutineContext);
            // The block receives the wrapper, not the raw continuation, so work resumed through it
            // sees coroutineContext.
            objInvoke = ((CollectBlock) TypeCasts.castToFunction(collectBlock, 2)).invoke(value, continuationWrapper);
        } finally {
            ThreadContextKt.restoreThreadContext(coroutineContext, previousState);
        }
        // The thread context is already restored at this point. A suspension is reported to the
        // debug probes against the caller's original continuation.
        if (objInvoke == Coroutines.suspended()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return objInvoke;
    }

    public static Object collectWithContext$default(CoroutineContext coroutineContext, Object value, Object countOrElement, CollectBlock collectBlock, Continuation continuation, int mask, Object ignored) {
        // Bit 4 of the mask means countOrElement was left out, so it is computed from the
        // context's thread context elements.
        if ((mask & 4) != 0) {
            countOrElement = ThreadContextKt.threadContextElements(coroutineContext);
        }
        return collectWithContext(coroutineContext, value, countOrElement, collectBlock, continuation);
    }

    public static final Flow undispatchedCollector(Flow flow, CoroutineContext coroutineContext) {
        // Shared and state flows are returned as they are, and every other flow is wrapped for
        // undispatched collection in the given context.
        return ((flow instanceof SharedFlowLike) || (flow instanceof StateFlowLike)) ? flow : new UndispatchedContextCollector(flow, coroutineContext);
    }

    public static final Flow wrapFlowContext(Flow flow, CoroutineContext coroutineContext) {
        return undispatchedCollector(flow, coroutineContext);
    }
}
