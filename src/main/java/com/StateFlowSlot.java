package com;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Slot states: null means free, none means allocated with nothing to report, pending means an
 * update arrived, and a continuation means a collector is waiting.
 */
public final class StateFlowSlot extends AbstractSlot {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot.class, Object.class, "_state");
    volatile Object _state = null; // CancellableContinuationImpl|FlowUtils.pending|FlowUtils.none

    @Override
    public boolean tryEmit(Object flow) {
        return tryAllocate((StateFlowImpl) flow);
    }

    @Override
    public Continuation[] drainSlots(Object flow) {
        return freeSlots((StateFlowImpl) flow);
    }

    /**
     * Tries to add slot to allocated slots, returns "true" on success, "false" otherwise.
     */
    @SuppressWarnings("AtomicFieldUpdaterIssues")
    public boolean tryAllocate(StateFlowImpl flow) {
        if (_state != null) return false; // not free, so failure
        _state = FlowUtils.getNone();
        return true; // allocated
    }

    /**
     * Suspends until this slot is resumed by resumeWaiter.
     */
    @SuppressWarnings("AtomicFieldUpdaterIssues")
    public final Object awaitSlot(Continuation frame) {
        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(frame), 1);
        cont.initCancellability();
        // Swaps none for the waiting continuation; if the swap fails the state was pending, so the
        // continuation resumes at once instead of suspending.
        if (!STATE_UPDATER.compareAndSet(this, FlowUtils.getNone(), cont)) {
            cont.resumeWith(Result.constructor_impl(UnitValue.INSTANCE)); // there was pending emitter
        }

        // The suspended marker means no resume has happened yet; any other result means it already
        // completed, so Unit is returned.
        Object result = cont.getResult();
        if (result == Coroutines.getCoroutineSuspended()) DebugProbesKt.probeCoroutineSuspended(frame);

        return result == Coroutines.getCoroutineSuspended()
                ? result
                : UnitValue.INSTANCE;
    }

    /**
     * Frees this slot and returns no continuations to resume.
     */
    public Continuation[] freeSlots(StateFlowImpl flow) {
        // Setting null makes the slot free again, so tryAllocate can hand it out.
        _state = null;
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }

    /**
     * Resumes waiter if there is any.
     */
    @SuppressWarnings({"AtomicFieldUpdaterIssues", "ConstantConditions"})
    public final void resumeWaiter() {
        while (true) { // lock-free loop on slot state
            Object slot = _state;  // volatile read

            if (slot == null) return; // fast path: no waiter
            if (slot == FlowUtils.getPending()) return; // fast path: already pending

            // none becomes pending so the next awaitSlot or resetAndCheck sees the update; a
            // continuation is swapped back to none before it is resumed.
            if (slot == FlowUtils.getNone()) {
                if (STATE_UPDATER.compareAndSet(this, slot, FlowUtils.getPending())) return; // success
            } else {
                // try resume
                if (STATE_UPDATER.compareAndSet(this, slot, FlowUtils.getNone())) {
                    ((CancellableContinuationImpl) slot).resumeWith(Result.constructor_impl(UnitValue.INSTANCE)); // resumed successfully
                    return;
                }
            }
            // the resume failed, retry
        }
    }

    @SuppressWarnings({"ConstantConditions", "AtomicFieldUpdaterIssues"})
    public final boolean resetAndCheck() {
        // Resets to none and reports whether an update was pending; finding a waiting continuation
        // here yields false.
        Object oldState = STATE_UPDATER.getAndSet(this, FlowUtils.getNone());
        return oldState == FlowUtils.getPending();
    }
}
