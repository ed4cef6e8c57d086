/*
 * Coroutine dispatcher that caps how many tasks run at once on a wrapped dispatcher. Tasks go into
 * one shared queue, drained by up to parallelism worker loops, each being this object submitted as
 * a Runnable to the wrapped dispatcher. runningWorkers counts active loops: tryAcquireWorker
 * raises it under lock, and a loop lowers it under lock when it finds the queue empty. Delay and
 * timeout requests go to the wrapped dispatcher when it implements DelayDispatch, otherwise to the
 * default provider.
 */
package com;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable, DelayDispatch {
    public final CoroutineDispatcher dispatcher;
    public final DelayDispatch delegate;
    public final Object lock = new Object();
    public final int parallelism;
    public final TaskQueue taskQueue;
    /**
     * Volatile so enqueue can read it without the lock; it is changed only inside blocks
     * synchronized on lock.
     */
    private volatile int runningWorkers;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        Object obj = dispatcher instanceof DelayDispatch ? (DelayDispatch) dispatcher : null;
        this.delegate = obj == null ? DefaultDelayProvider.getDefault() : (DelayDispatch) obj;
        this.taskQueue = new TaskQueue(false);
    }

    @Override // java.lang.Runnable
    public void run() {
        while (true) {
            int i = 0;
            while (true) {
                Runnable runnable = (Runnable) this.taskQueue.poll();
                if (runnable != null) {
                    try {
                        runnable.run();
                    } catch (Throwable th) {
                        // A failing task is reported and the loop goes on to the next one.
                        ExceptionReporter.reportException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    i++;
                    // After 16 tasks the loop offers to yield: if the wrapped dispatcher says a
                    // dispatch is needed, the loop resubmits itself and returns while keeping its
                    // worker slot. i is not reset here, so each later task repeats this check.
                    if (i >= 16) {
                        if (this.dispatcher.isDispatchNeeded(this)) {
                            this.dispatcher.ʻᵢ(this, this);
                            return;
                        }
                    }
                } else {
                    synchronized (this.lock) {
                        // Gives up the slot, then rechecks the queue under the same lock. A task
                        // queued after the empty poll, whose enqueue still counted this loop as
                        // running, is then picked up here.
                        this.runningWorkers--;
                        if (this.taskQueue.size() != 0) {
                            this.runningWorkers++;
                            i = 0;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public void ʻᵢ(CoroutineContext coroutineContext, Runnable runnable) {
        // Queues first; enqueue returning true means every slot is taken and a running loop will
        // reach the task. Otherwise a slot is claimed and a new loop submitted. With parallelism 2
        // and one loop running, a new task starts a second loop, and a third task only waits in
        // the queue.
        if (!enqueue(runnable) && tryAcquireWorker()) {
            this.dispatcher.ʻᵢ(this, this);
        }
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public void ʻⁱ(CoroutineContext coroutineContext, Runnable runnable) {
        if (!enqueue(runnable) && tryAcquireWorker()) {
            this.dispatcher.ʻⁱ(this, this);
        }
    }

    public final boolean enqueue(Runnable runnable) {
        this.taskQueue.add(runnable);
        return this.runningWorkers >= this.parallelism;
    }

    /**
     * Rechecks the count under lock, since enqueue read it unlocked and another thread may have
     * taken the last slot meanwhile.
     */
    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            if (this.runningWorkers >= this.parallelism) {
                return false;
            }
            this.runningWorkers++;
            return true;
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long j, ContinuationTask continuationTask) {
        this.delegate.scheduleResumeAfterDelay(j, continuationTask);
    }

    @Override
    public ScheduledHandle invokeOnTimeout(long j, Runnable runnable, CoroutineContext coroutineContext) {
        return this.delegate.invokeOnTimeout(j, runnable, coroutineContext);
    }
}
