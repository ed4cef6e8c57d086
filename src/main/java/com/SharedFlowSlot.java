/*
 * A collector slot for a kotlinx SharedFlow. lastIndex is -1 while the slot is free and holds the
 * collector's index once acquired. The locked allocate and free callbacks cast their argument to
 * SharedFlowImpl and delegate to the two helpers, which set and reset that index.
 */
package com;

import kotlinx.coroutines.flow.SharedFlowImpl;

public final class SharedFlowSlot extends kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
{
    public long lastIndex;
    public kotlin.coroutines.Continuation currentSlot;
    
    public SharedFlowSlot() {
        this.lastIndex = -1L;
    }
    
    @Override
    public boolean allocateLocked(final Object sharedFlow) {
        return this.tryAcquireSlot((SharedFlowImpl<?>)sharedFlow);
    }
    
    @Override
    public kotlin.coroutines.Continuation[] freeLocked(final Object sharedFlow) {
        return this.takeSlotsFrom((SharedFlowImpl<?>)sharedFlow);
    }
    
    public boolean tryAcquireSlot(final SharedFlowImpl<?> sharedFlow) {
        // A non-negative index means the slot is in use, so acquisition fails without touching the
        // flow.
        if (this.lastIndex >= 0L) {
            return false;
        }
        this.lastIndex = sharedFlow.updateNewCollectorIndexLocked$kotlinx_coroutines_core();
        return true;
    }
    
    public kotlin.coroutines.Continuation[] takeSlotsFrom(final SharedFlowImpl<?> sharedFlow) {
        // The old index is captured before resetting, so the flow can update from the collector's
        // last position; the slot is free again before the call returns.
        final long lastIndex = this.lastIndex;
        this.lastIndex = -1L;
        this.currentSlot = null;
        return sharedFlow.updateCollectorIndexLocked$kotlinx_coroutines_core(lastIndex);
    }
}
