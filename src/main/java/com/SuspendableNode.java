package com;

import kotlinx.coroutines.internal.Symbol;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class SuspendableNode extends LockFreeLinkedListNode implements StateHolder {
    public abstract void handleEvent(ChannelEvent event);

    @Override
    public Symbol getDefaultState() {
        // Default state is OFFER_SUCCESS; getPendingResult returns null unless a subclass
        // overrides it.
        return ChannelSymbols.OFFER_SUCCESS;
    }

    public Function1 getPendingResult(Object state) {
        return null;
    }
}
