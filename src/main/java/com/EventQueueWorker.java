/*
 * Delivers queued events to subscribers on the dispatcher's executor, one at a time. enqueue wraps
 * the key and params in a PooledEvent, adds it to the queue, and submits this Runnable only if it
 * is not running. run then drains the queue through dispatcher.invokeSubscriber and exits once a
 * one-second wait finds nothing.
 */
package com;

public final class EventQueueWorker implements Runnable {

    public final EventQueue queue;
    public final EventBus dispatcher;
    /**
     * Checked and set under this object's lock by enqueue, and cleared by run when it exits.
     */
    public volatile boolean running;

    public EventQueueWorker(EventBus dispatcher) {
        this.dispatcher = dispatcher;
        queue = new EventQueue();
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Waits up to one second for an event before considering exit.
                PooledEvent pendingPost = queue.poll(1000);
                if (pendingPost == null) {
                    synchronized (this) {
                        // Re-polls under the same lock that enqueue holds. An event added after
                        // the timed poll is therefore either found here, or its enqueue sees
                        // running false and submits a new run.
                        if ((pendingPost = queue.poll()) == null) {
                            running = false;
                            return;
                        }
                    }
                }
                dispatcher.invokeSubscriber(pendingPost);
            }
        } catch (InterruptedException e) {
            new StringBuilder().append(Thread.currentThread().getName()).append(" was interruppted");
        } finally {
            // Also clears the flag after an interrupt, so the next enqueue submits a fresh run.
            running = false;
        }
    }

    public void enqueue(SlotKey key, Object params) {
        PooledEvent pooledEvent = PooledEvent.obtain(key, params);
        synchronized (this) {
            queue.enqueue(pooledEvent);
            if (!running) {
                running = true;
                dispatcher.getExecutorService().execute(this);
            }
        }
    }
}
