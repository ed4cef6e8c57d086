/*
 * Abstract lock-free list node that acts as a channel receiver and reacts to a Closed event
 * through handleEvent.
 */
package com;

import kotlinx.coroutines.internal.Symbol;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class SuspendableNode extends LockFreeLinkedListNode implements kotlinx.coroutines.channels.ReceiveOrClosed {
    public abstract void handleEvent(kotlinx.coroutines.channels.Closed event);

    @Override
    public Symbol getOfferResult() {
        // Returns the fixed OFFER_SUCCESS symbol on every call.
        return kotlinx.coroutines.channels.AbstractChannelKt.OFFER_SUCCESS;
    }

    public Function1 getPendingResult(Object state) {
        // No pending result function is given for any state.
        return null;
    }
}
