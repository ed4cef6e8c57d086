/*
 * Links cancellation handlers to a ContinuationTask and picks the continuation ref to use for a
 * continuation. attachHandler and attachNode each register a handler object through
 * invokeOnCancellation, wrapping a ScheduledHandle or a linked-list node. selectStateNode returns
 * either a reusable ref taken from the host or a newly built one.
 */
package com;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class ContinuationHelper {
    public static final void attachHandler(ContinuationTask continuationTask, ScheduledHandle scheduledHandle) {
        continuationTask.invokeOnCancellation(new DisposeOnCancelHandler(scheduledHandle));
    }

    /**
     * A host that is not reusable always gets a new ref tagged 1. A reusable host whose claimed
     * ref is missing or fails resetReusableState gets a new ref tagged 2.
     */
    public static final CancellableContinuationRef selectStateNode(ContinuationRef continuation) {
        if (!(continuation instanceof ReusableContinuationHost)) {
            return new CancellableContinuationRef(continuation, 1);
        }
        // Reuse a claimed continuation only when its state can be reset.
        CancellableContinuationRef reusable = ((ReusableContinuationHost) continuation).claimReusable();
        if (reusable != null) {
            if (!reusable.resetReusableState()) {
                reusable = null;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableContinuationRef(continuation, 2);
    }

    public static final void attachNode(ContinuationTask continuationTask, LockFreeLinkedListNode lockFreeLinkedListNode) {
        continuationTask.invokeOnCancellation(new RemoveNodeOnCancel(lockFreeLinkedListNode));
    }
}
