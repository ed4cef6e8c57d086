/*
 * Stores an int state in a shared flow with replay 1 that drops the oldest buffered values, seeded
 * with the constructor value. getValue reads the last replayed value under the flow's lock.
 * addToValue reads, adds and emits under that same lock, so concurrent additions do not lose
 * updates. The addition wraps on int overflow.
 */
package com;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class IntCounterFlow extends SharedFlowImpl implements kotlinx.coroutines.flow.StateFlow {
    public IntCounterFlow(int i) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(Integer.valueOf(i));
    }

    @Override
    public Integer getValue() {
        Integer num;
        synchronized (this) {
            num = ((Number) getLastReplayedLocked()).intValue();
        }
        return num;
    }

    public final boolean addToValue(int i) {
        boolean tryEmit;
        synchronized (this) {
            tryEmit = tryEmit(Integer.valueOf(((Number) getLastReplayedLocked()).intValue() + i));
        }
        return tryEmit;
    }
}
